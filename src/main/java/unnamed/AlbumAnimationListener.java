/*
 * Hides the album activity's bucket layout once an animation ends, setting it GONE so it no longer
 * takes space in the layout. Start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evnenor.travel.activity.AlbumActivity;

public class AlbumAnimationListener implements Animation.AnimationListener {
	final AlbumActivity activity;
	public AlbumAnimationListener(AlbumActivity a) {
		activity = a;
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
		AlbumActivity.getBucketLayout(activity).setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
