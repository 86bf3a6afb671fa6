/*
 * Callback for a Void request made for a share on one channel, which closes ShareActivity in every
 * case after calling gotoSuccessful. Whether the request errors or the reply reports failure, the
 * user sees the channel's share-success notice; only a successful reply carries its own message
 * through.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareFinishCallback extends PageCallback<Void>
{
	final ShareActivity activity;
	
	final ShareChannel platform;
	
	public ShareFinishCallback (final ShareActivity activity, final ShareChannel platform)
	{
		super ();
		this.activity = activity;
		this.platform = platform;
	}
	
	@Override
	public void onError (final Request<Void> request)
	{
		activity.gotoSuccessful ();
		ShareActivity.invokeShowShareSuccess (activity, platform);
		activity.finish ();
	}
	
	@Override
	public void onFinish (final Request<Void> request)
	{
		ParsableResult<Void> parser = request.getParser ();
		String message = parser.getMessage ();
		// On success a non-empty reply message replaces the default notice; an empty or null one
		// falls back to invokeShowShareSuccess.
		if (parser.isSuccess ())
		{
			activity.gotoSuccessful ();
			if (!TextUtils.isEmpty (message))
			{
				ShareActivity.invokeShowText (activity, message);
			}
			else
			{
				ShareActivity.invokeShowShareSuccess (activity, platform);
			}
			activity.finish ();
		}
		else
		{
			activity.gotoSuccessful ();
			ShareActivity.invokeShowShareSuccess (activity, platform);
			activity.finish ();
		}
	}
}
