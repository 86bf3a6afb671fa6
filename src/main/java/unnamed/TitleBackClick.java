/*
 * Click handler that closes the TitleActivity given at construction by calling finish on it; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;

public class TitleBackClick implements View.OnClickListener
{
	final TitleActivity activity;
	
	public TitleBackClick (final TitleActivity activity)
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
