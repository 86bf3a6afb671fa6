/*
 * Click handler that runs PictureActivity.callSaveImage on the activity given at construction,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureActionClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureActionClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		PictureActivity.callSaveImage (activity);
	}
}
