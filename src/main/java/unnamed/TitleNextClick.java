/*
 * Click handler that runs TitleActivity.callSubmitTitle for the activity given at construction;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;

public class TitleNextClick implements View.OnClickListener
{
	final TitleActivity activity;
	
	public TitleNextClick (final TitleActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		TitleActivity.callSubmitTitle (activity);
	}
}
