package unnamed;

import android.view.animation.Animation;

/**
 * Performs the deferred paragraph removal once the remove animation ends.
 */
class ParagraphRemoveAnimationListener implements Animation.AnimationListener {

	final ParagraphRemoveClickListener2 clickListener;

	ParagraphRemoveAnimationListener(ParagraphRemoveClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The list is refreshed only after the animation, so the row does not vanish
		// mid-animation.
		this.clickListener.listener.activity.getDraft().paragraphs.remove(this.clickListener.paragraph);
		this.clickListener.listener.activity.refreshList();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
