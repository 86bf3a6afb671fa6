/*
 * Runnable that shows the recognition view and then plays the center-out animation on its speaker
 * button.
 */
package unnamed;

import android.view.animation.AnimationUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.speech.RecognizeView;

public class ShowAnimationTask implements Runnable {

	final RecognizeView view;

	public ShowAnimationTask(RecognizeView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// The view is shown before the animation starts, so the animation runs on a visible
		// button.
		RecognizeView.showView(view);
		RecognizeView.getSpeakerButton(view).startAnimation(
				AnimationUtils.loadAnimation(RecognizeView.peekContextO(view),
						R.anim.menu_centerout));
	}

}
