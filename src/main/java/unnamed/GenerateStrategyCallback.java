/*
 * Handles the response of AddActivity's generate request. On success the preview id and url are
 * copied into the draft and the draft is stored as the publish draft. PreviewActivity then opens
 * with the action type and draft under request code 1006. Every outcome, errors included, returns
 * the activity to its loaded state through gotoSuccessful. Upload progress is reported with the
 * same formula as the file uploads.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class GenerateStrategyCallback extends PageCallback<Journal>
{

	final AddActivity activity;
	
	public GenerateStrategyCallback(AddActivity activity)
	{
		this.activity = activity;
	}

	@Override
    public void onError(Request<Journal> request)
    {
		activity.gotoSuccessful();
		// -2 skips only the toast.
		if(request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.strategy_generate_error);
		}
    }
    
    @Override
    public void onUploadProgress(Request<Journal> entity)
    {
    	super.onUploadProgress(entity);
    	
    	// Uploaded count over total, plus this request's share scaled by getConnectTimeout over
    	// getReadTimeout, turned into a percent and capped at 100.
    	float percent = AddActivity.getUploadedCount(activity) * 1.0f / AddActivity.getTotalCount(activity) + 1.0f / AddActivity.getTotalCount(activity) * entity.getConnectTimeout() / entity.getReadTimeout();
    	percent *= 100.0f;
    	if (percent > 100.0f)
		{
			percent = 100.0f;
		}
    	activity.setPercent(percent);
    }
    
    @Override
    public void onFinish(Request<Journal> request)
    {
        ParsableResult<Journal> parser = request.getParser();
        final Journal journal = request.getParsedResult();

        if (parser.isSuccess() && journal != null)
        {
        	AddActivity.getDraft(activity).previd = journal.previd;
        	AddActivity.getDraft(activity).prevurl = journal.prevurl;
        	// The draft is saved with the preview fields before the preview opens, so the stored
        	// copy matches the one passed in the intent.
        	AppPrefs.savePublishDraft(AddActivity.getDraft(activity));
			Intent intent = new Intent(activity, PreviewActivity.class);
			// The action type travels as its ordinal int, so the receiver has to map it back by
			// enum order.
			intent.putExtra("actiontype", AddActivity.getActionType(activity).ordinal());
			intent.putExtra("entity", AddActivity.getDraft(activity));
			activity.startActivityForResult(intent, 1006);
			activity.gotoSuccessful();
        }
        else
        {
            String errorMessage = parser.getMessage();
            if (TextUtils.isEmpty(errorMessage))
            {
            	errorMessage = activity.getResources().getString(R.string.strategy_generate_error);
            }
            ToastUtils.showToastMessage(errorMessage);
            activity.gotoSuccessful();
        }
    }
    
}
