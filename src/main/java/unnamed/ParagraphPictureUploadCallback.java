/*
 * Handles the upload of one paragraph's picture within AddActivity's upload chain. On success the
 * paragraph's local path is emptied and its picture set to the returned url, and then
 * continueUpload moves on. On failure a message is shown and the activity returns to its loaded
 * state. Progress uses the shared formula over all uploads, capped at 100 percent.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class ParagraphPictureUploadCallback extends PageCallback<UploadToken>
{

	final AddActivity activity;
	/**
	 * The paragraph to update, fixed at construction.
	 */
	final Journal.Paragraph paragraph;
	
	public ParagraphPictureUploadCallback(AddActivity activity, Journal.Paragraph paragraph)
	{
		this.activity = activity;
		this.paragraph = paragraph;
	}

    @Override
    public void onError(Request<UploadToken> request)
    {
        activity.gotoSuccessful();
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_uploadpicture_error);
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
        	// With a null paragraph, a successful upload changes nothing and neither continues the
        	// chain nor calls gotoSuccessful.
        	if (this.paragraph != null)
			{
        		this.paragraph.local = "";
				this.paragraph.picture = uploadToken.url;
        		AddActivity.continueUpload(activity);
			}
        }
        else
        {
        	if (StringUtils.isEmpty(message))
            {
        		message = activity.getResources().getString(R.string.strategy_uploadpicture_error);
            }
            ToastUtils.showToastMessage(message);
            activity.gotoSuccessful();
        }
    }
    
    @Override
    public void onUploadProgress(Request<UploadToken> entity)
    {
    	super.onUploadProgress(entity);
    	
    	// Example: with 2 of 5 done and a timeout ratio of 1, this gives 0.4 + 0.2 = 0.6, i.e. 60.
    	float percent = AddActivity.getUploadedCount(activity) * 1.0f / AddActivity.getTotalCount(activity) + 1.0f / AddActivity.getTotalCount(activity) * entity.getConnectTimeout() / entity.getReadTimeout();
    	percent *= 100.0f;
    	if (percent > 100.0f)
		{
			percent = 100.0f;
		}
    	
    	activity.setPercent(percent);
    }
    
}
