/*
 * Handles the upload of a paragraph's video file. On success the paragraph's local path is
 * emptied, the returned url is stored as its video and continueUpload runs. Both onError and the
 * failure branch show the video upload error and return the activity to its loaded state. Progress
 * is the shared uploaded-over-total formula.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class ParagraphVideoUploadCallback extends PageCallback<UploadToken>
{

	final AddActivity activity;
	final Journal.Paragraph paragraph;
	
	public ParagraphVideoUploadCallback(AddActivity activity, Journal.Paragraph paragraph)
	{
		this.activity = activity;
		this.paragraph = paragraph;
	}

    @Override
    public void onError(Request<UploadToken> request)
    {
        activity.gotoSuccessful();
        // -2 skips the toast but not gotoSuccessful.
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_uploadvideo_error);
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
        	// With a null paragraph, success does nothing further.
        	if (this.paragraph != null)
			{
        		this.paragraph.local = "";
				this.paragraph.video = uploadToken.url;
                AddActivity.continueUpload(activity);
			}
        }
        else
        {
        	if (StringUtils.isEmpty(message))
            {
        		message = activity.getResources().getString(R.string.strategy_uploadvideo_error);
            }
            ToastUtils.showToastMessage(message);
            activity.gotoSuccessful();
        }
    }
    
    @Override
    public void onUploadProgress(Request<UploadToken> entity)
    {
    	super.onUploadProgress(entity);
    	
    	// Example: with 0 of 2 done and a timeout ratio of 0.5, this gives 0 + 0.5 * 0.5 = 0.25,
    	// i.e. 25.
    	float percent = AddActivity.getUploadedCount(activity) * 1.0f / AddActivity.getTotalCount(activity) + 1.0f / AddActivity.getTotalCount(activity) * entity.getConnectTimeout() / entity.getReadTimeout();
    	percent *= 100.0f;
    	if (percent > 100.0f)
		{
			percent = 100.0f;
		}
    	
    	activity.setPercent(percent);
    }
    
}
