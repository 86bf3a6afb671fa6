/*
 * Click handler that resets the editor, rotates PictureActivity's picture view by 90 degrees, then
 * loads the view's cropped bitmap back into it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;
import com.evnenor.travel.external.isseiaoki.CropImageView;

public class PictureRotateClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureRotateClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		PictureActivity.callResetEditor (activity);
		PictureActivity.getImgpicture(activity).rotateImage (CropImageView.RotateDegrees.ROTATE_90D, true);
		// Setting the cropped bitmap as the image makes the rotation part of the picture, so
		// PictureFilterClick, which reads getImageBitmap, starts from the rotated image.
		PictureActivity.getImgpicture(activity).setImageBitmap (PictureActivity.getImgpicture(activity).getCroppedBitmap ());
	}
}
