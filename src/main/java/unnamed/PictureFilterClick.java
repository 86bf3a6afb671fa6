/*
 * Click handler that resets the editor, marks the filter button pressed and opens the filter popup
 * above PictureActivity's toolbar, loaded with the picture view's current bitmap.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureFilterClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureFilterClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		PictureActivity.callResetEditor (activity);
		// Both dimensions are floats summed before the int cast; e.g. 120 px filter plus 56 px
		// toolbar gives an offset of -176, which lifts the popup from below the toolbar to sit
		// right above it.
		int height = (int) (activity.getResources ().getDimension (R.dimen.picture_filter_height) + activity.getResources ()
			.getDimension (R.dimen.widget_toolbar_height));
		// PictureFilterDismissListener sets the unpressed image back when it handles a dismiss.
		PictureActivity.getImgfilter (activity).setImageResource (R.drawable.picture_filter_pressed);
		PictureActivity.getFilterPopup (activity).setSourceBitmap (PictureActivity.getImgpicture(activity).getImageBitmap ());
		PictureActivity.getFilterPopup (activity).showAsDropDown (PictureActivity.getToolbar (activity), 0, -height);
	}
}
