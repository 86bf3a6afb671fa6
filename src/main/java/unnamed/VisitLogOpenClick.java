/*
 * Click handler that opens VisitLogActivity from StatisticsActivity, passing the activity's
 * strategy id under the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.StatisticsActivity;
import com.evnenor.travel.app.activity.strategy.VisitLogActivity;

public class VisitLogOpenClick implements View.OnClickListener
{
	final StatisticsActivity activity;
	
	public VisitLogOpenClick (final StatisticsActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		Intent intent = new Intent (activity, VisitLogActivity.class);
		// VisitLogActivity has to read the same "id" key; the extra's type follows whatever
		// getStrategyId returns.
		intent.putExtra ("id", StatisticsActivity.getStrategyId (activity));
		activity.startActivity (intent);
	}
}
