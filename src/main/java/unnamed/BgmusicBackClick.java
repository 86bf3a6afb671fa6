/*
 * Click handler that closes the BgmusicActivity given at construction by calling finish on it; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.BgmusicActivity;

public class BgmusicBackClick implements View.OnClickListener
{
	final BgmusicActivity activity;
	
	public BgmusicBackClick (final BgmusicActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		activity.finish ();
	}
}
