/*
 * Click handler that shows an alert asking to confirm deleting the picture; its confirm listener
 * keeps a reference to this object and reaches the activity through it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureDeleteClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureDeleteClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		DialogUtils.showAlertDialog (activity, activity.getString (R.string.strategy_paragraph_picture_delconfirm), new PictureDeleteConfirmClick (this));
	}
}
