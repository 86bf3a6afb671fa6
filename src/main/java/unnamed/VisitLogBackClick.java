/*
 * Click handler that closes the VisitLogActivity given at construction by calling finish on it;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.VisitLogActivity;

public class VisitLogBackClick implements View.OnClickListener
{
	final VisitLogActivity activity;
	
	public VisitLogBackClick (final VisitLogActivity activity)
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
