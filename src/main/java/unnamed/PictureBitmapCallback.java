/*
 * Filter-menu callback that shows each bitmap chosen in the filter popup by setting it on
 * PictureActivity's picture view, replacing what was shown; the view argument is unused.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureBitmapCallback implements FilterMenuPopup.FilterSelectListener
{
	final PictureActivity activity;
	
	public PictureBitmapCallback (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onFilterSelected (View view, Bitmap bitmap)
	{
		PictureActivity.getImgpicture(activity).setImageBitmap (bitmap);
	}
}
