/*
 * Click handler that forwards each click to BgmusicActivity.callSubmitSelection for the activity
 * given at construction; the clicked view plays no part.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.BgmusicActivity;

public class BgmusicConfirmClick implements View.OnClickListener
{
	final BgmusicActivity activity;
	
	public BgmusicConfirmClick (final BgmusicActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		BgmusicActivity.callSubmitSelection (activity);
	}
}
