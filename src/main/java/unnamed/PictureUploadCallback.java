/*
 * Handles one picture upload in the MomentsActivity sequence. On success with a token it blanks
 * the paragraph's local path, stores the returned url as its picture and calls callUploadNext.
 * Failures toast the server message or a default and call gotoSuccessful without advancing.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class PictureUploadCallback extends PageCallback<UploadToken> {
	final MomentsActivity activity;
	final Journal.Paragraph draft;
	public PictureUploadCallback(MomentsActivity act,Journal.Paragraph draft){
		activity = act;
		this.draft = draft;
	}

	@Override
	public void onError(Request<UploadToken> action) {
		activity.gotoSuccessful();
		if(action.getResultCode() != -2)
		ToastUtils.showToastMessage(R.string.moments_uploadpicture_error);
	}

	@Override
	public void onFinish(Request<UploadToken> action) {
		ParsableResult<UploadToken> result = action.getParser();
		UploadToken item =action.getParsedResult();  
		String msg = result.getMessage();
		if (result.isSuccess() && item != null) {
			// With a null draft nothing is written and no next step is started from here.
			if(draft != null){
				draft.local = "";
				draft.picture = item.url;	
				MomentsActivity.callUploadNext(activity);
			}
		} else { 			
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg)? activity.getResources().getString(R.string.moments_uploadpicture_error) : msg);
			activity.gotoSuccessful();
		}
	}
	@Override
	public void onUploadProgress(Request<UploadToken> action) {
		super.onUploadProgress(action);
		// overall percentage across all upload steps, capped at 100
		float p = (MomentsActivity.getUploadIndex(activity) *1f / MomentsActivity.getTotalSteps(activity) + 1f / MomentsActivity.getTotalSteps(activity) * action.getConnectTimeout() / action.getReadTimeout())*100;
		if(p > 100) p = 100;
		activity.setPercent(p);
	}
}
