/*
 * Completion and progress handler for publishing a journal from MomentsActivity. Success with a
 * parsed StrategyItem2 clears the saved draft, toasts, returns RESULT_OK, finishes and opens
 * MyDetailActivity with the new item's id. A failed result or null item toasts and leaves the
 * activity open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MomentsPublishCallback extends PageCallback<StrategyItem2> {
	final MomentsActivity activity;
	public MomentsPublishCallback(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onError(Request<StrategyItem2> action) {
		activity.gotoSuccessful();
		if(action.getResultCode() != -2) 
			ToastUtils.showToastMessage(R.string.moments_publish_error); 
	}

	@Override
	public void onFinish(Request<StrategyItem2> action) {
		ParsableResult<StrategyItem2> result = action.getParser();
		StrategyItem2 item =action.getParsedResult(); 
		String msg = result.getMessage();
		if (result.isSuccess() && item != null) {
			// The draft is cleared only on this success path, so a failed publish keeps it.
			AppPrefs.saveMomentsDraft(null);
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)?activity.getString(R.string.moments_publish_succ):msg);
			activity.gotoSuccessful();
			
			// setResult must come before finish so the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			Intent intent = new Intent(activity,MyDetailActivity.class);
			intent.putExtra("id", item.id);
			activity.startActivity(intent); 
		} else { 
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.moments_publish_error) : msg);
			activity.gotoSuccessful();
		}
	}
	@Override
	public void onUploadProgress(Request<StrategyItem2> action) {
		super.onUploadProgress(action);
		// overall percentage across all upload steps, capped at 100
		float p = (MomentsActivity.getUploadIndex(activity) *1f / MomentsActivity.getTotalSteps(activity) + 1f / MomentsActivity.getTotalSteps(activity) * action.getConnectTimeout() / action.getReadTimeout())*100;
		if(p > 100) p = 100;
		activity.setPercent(p);
	}

}
