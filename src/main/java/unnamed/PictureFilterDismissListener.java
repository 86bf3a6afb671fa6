/*
 * Popup dismiss listener that puts PictureActivity's filter button back to its normal
 * picture_filter image.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureFilterDismissListener implements PopupWindow.OnDismissListener
{
	final PictureActivity activity;
	
	public PictureFilterDismissListener (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onDismiss ()
	{
		// Reverts the pressed image that PictureFilterClick sets when opening the filter popup.
		PictureActivity.getImgfilter (activity).setImageResource (R.drawable.picture_filter);
	}
}
