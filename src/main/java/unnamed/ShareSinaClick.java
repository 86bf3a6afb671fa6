/*
 * Click handler that starts a share to ShareChannel.sina through ShareActivity.invokeShareTo; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareSinaClick implements View.OnClickListener
{
	final ShareActivity activity;
	
	public ShareSinaClick (final ShareActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		ShareActivity.invokeShareTo (activity, ShareChannel.sina);
	}
}
