/*
 * Click handler that closes the PictureActivity given at construction by calling finish on it; the
 * clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureBackClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureBackClick (final PictureActivity activity)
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
