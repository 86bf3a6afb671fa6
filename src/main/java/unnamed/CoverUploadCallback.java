/*
 * Handles the upload of the draft's cover image within AddActivity's upload chain. On success the
 * returned url is written into the draft, the local path is emptied and continueUpload moves on.
 * On failure a message is shown and the activity returns to its loaded state. Progress callbacks
 * turn the current upload into an overall percentage across all uploads.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class CoverUploadCallback extends PageCallback<UploadToken>
{

	final AddActivity activity;
	
	public CoverUploadCallback(AddActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onError(Request<UploadToken> request)
    {
        // gotoSuccessful runs on every error, whether or not the toast is shown.
        activity.gotoSuccessful();
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_uploadcover_error);
        }
    }
    
    @Override
    public void onFinish(Request<UploadToken> request)
    {
        ParsableResult<UploadToken> parser = request.getParser();
        UploadToken uploadToken = request.getParsedResult();
        String message = parser.getMessage();
        if (parser.isSuccess() && uploadToken != null)
        {
        	// The local path is emptied and the remote url stored before continueUpload, so the
        	// next step sees the updated draft.
        	AddActivity.getDraft(activity).cover_local = "";
			AddActivity.getDraft(activity).cover = uploadToken.url;
			AddActivity.continueUpload(activity);
        }
        else
        {
        	if (StringUtils.isEmpty(message))
            {
        		message = activity.getResources().getString(R.string.strategy_uploadcover_error);
            }
            ToastUtils.showToastMessage(message);
            activity.gotoSuccessful();
        }
    }
    
    @Override
    public void onUploadProgress(Request<UploadToken> entity)
    {
    	super.onUploadProgress(entity);
    	
    	// Example: with 1 of 4 uploads done and a connect-to-read timeout ratio of 0.5, this gives
    	// 0.25 + 0.25 * 0.5 = 0.375, shown as 37.5.
    	float percent = AddActivity.getUploadedCount(activity) * 1.0f / AddActivity.getTotalCount(activity) + 1.0f / AddActivity.getTotalCount(activity) * entity.getConnectTimeout() / entity.getReadTimeout();
    	percent *= 100.0f;
    	if (percent > 100.0f)
		{
			percent = 100.0f;
		}
    	
    	activity.setPercent(percent);
    }
    
}
