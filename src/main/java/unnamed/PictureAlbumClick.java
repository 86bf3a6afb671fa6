/*
 * Click handler that calls PictureActivity.callStartActivityForResult with AlbumActivity as the
 * target and 2015 as the code.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.app.activity.strategy.publish.PictureActivity;

public class PictureAlbumClick implements View.OnClickListener
{
	final PictureActivity activity;
	
	public PictureAlbumClick (final PictureActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onClick (View view)
	{
		// Any code that reads the returned result by this code must use the same number 2015.
		PictureActivity.callStartActivityForResult(activity, AlbumActivity.class, 2015);
	}
}
