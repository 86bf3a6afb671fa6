/*
 * Click handler that starts a share to ShareChannel.wechatmoment through
 * ShareActivity.invokeShareTo; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareWechatMomentClick implements View.OnClickListener
{
	final ShareActivity activity;
	
	public ShareWechatMomentClick (final ShareActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		ShareActivity.invokeShareTo (activity, ShareChannel.wechatmoment);
	}
}
