/*
 * Finishes an animated paragraph removal started by ParagraphRemoveClickListener2: once the
 * animation ends, the paragraph is taken out of the draft and the list refreshed.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.AddActivity;
import android.view.animation.Animation;

class ParagraphRemoveAnimationListener implements Animation.AnimationListener {

	final ParagraphRemoveClickListener2 clickListener;

	ParagraphRemoveAnimationListener(ParagraphRemoveClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Removal waits for onAnimationEnd so the row stays on screen while it animates; the start
		// and repeat callbacks do nothing.
		AddActivity.getDraft(this.clickListener.listener.activity).paragraphs.remove(this.clickListener.paragraph);
		AddActivity.refreshList(this.clickListener.listener.activity);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
