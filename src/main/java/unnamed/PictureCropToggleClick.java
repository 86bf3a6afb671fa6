/*
 * Click handler that toggles crop mode on PictureActivity's picture view, so a second click undoes
 * the first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureCropToggleClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureCropToggleClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		// When crop is already on, the click hands off to callResetEditor rather than switching it
		// off directly; otherwise the crop button gets its pressed image and cropping is enabled.
		if (PictureActivity.getImgpicture(activity).getCropEnabled ())
		{
			PictureActivity.callResetEditor (activity);
		}
		else
		{
			PictureActivity.getImgcrop(activity).setImageResource (R.drawable.picture_crop_pressed);
			PictureActivity.getImgpicture(activity).setCropEnabled (true);
		}
	}
}
