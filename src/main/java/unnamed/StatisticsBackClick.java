/*
 * Click handler that closes the StatisticsActivity given at construction by calling finish on it;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.StatisticsActivity;

public class StatisticsBackClick implements View.OnClickListener
{
	final StatisticsActivity activity;
	
	public StatisticsBackClick (final StatisticsActivity activity)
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
