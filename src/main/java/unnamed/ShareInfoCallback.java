/*
 * Callback for the request that fetches ShareContent for one channel; both paths call
 * gotoSuccessful first. A successful parse with content goes to invokeDispatchShare to carry out
 * the share, and every other outcome shows an error text.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareInfoCallback extends PageCallback<ShareContent>
{
	final ShareActivity activity;
	
	final ShareChannel platform;
	
	public ShareInfoCallback (final ShareActivity activity, final ShareChannel platform)
	{
		super ();
		this.activity = activity;
		this.platform = platform;
	}
	
	@Override
	public void onError (final Request<ShareContent> request)
	{
		activity.gotoSuccessful ();
		// Result code -2 shows no error text; any other error code shows share_getparam_error.
		if (request.getResultCode () != -2)
		{
			ShareActivity.invokeShowText2 (activity, R.string.share_getparam_error);
		}
	}
	
	@Override
	public void onFinish (final Request<ShareContent> request)
	{
		activity.gotoSuccessful ();
		ShareContent content = request.getParsedResult ();
		ParsableResult<ShareContent> parser = request.getParser ();
		if (parser.isSuccess () && content != null)
		{
			ShareActivity.invokeDispatchShare (activity, platform, content);
		}
		else
		{
			// This branch also covers a successful reply whose parsed content is null.
			String message = parser.getMessage ();
			// The reply's own message is preferred; an empty or null one falls back to
			// share_getparam_error.
			String text = TextUtils.isEmpty (message) ? activity.getString (R.string.share_getparam_error) : message;
			ShareActivity.invokeShowText (activity, text);
		}
	}
}
