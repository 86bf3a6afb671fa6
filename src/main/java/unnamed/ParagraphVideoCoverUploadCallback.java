/*
 * Handles the upload of the cover image for a paragraph's video. On success the returned url goes
 * into the paragraph's picture field and continueUpload runs. On failure the video upload error is
 * shown and the activity returns to its loaded state. Progress follows the shared formula, capped
 * at 100.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class ParagraphVideoCoverUploadCallback extends PageCallback<UploadToken>
{

	final AddActivity activity;
	final Journal.Paragraph paragraph;
	
	public ParagraphVideoCoverUploadCallback(AddActivity activity, Journal.Paragraph paragraph)
	{
		this.activity = activity;
		this.paragraph = paragraph;
	}

    @Override
    public void onError(Request<UploadToken> request)
    {
        activity.gotoSuccessful();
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
        	// With a null paragraph, a successful upload neither continues the chain nor calls
        	// gotoSuccessful.
        	if (this.paragraph != null)
			{
				// Only picture is set; unlike the picture and video callbacks, local is left as
				// is.
				this.paragraph.picture = uploadToken.url;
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
    	
    	// Example: with 3 of 4 done and a timeout ratio of 1, this gives 0.75 + 0.25 = 1.0, i.e.
    	// 100, the cap.
    	float percent = AddActivity.getUploadedCount(activity) * 1.0f / AddActivity.getTotalCount(activity) + 1.0f / AddActivity.getTotalCount(activity) * entity.getConnectTimeout() / entity.getReadTimeout();
    	percent *= 100.0f;
    	if (percent > 100.0f)
		{
			percent = 100.0f;
		}
    	
    	activity.setPercent(percent);
    }
    
}
