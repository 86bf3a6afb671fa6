package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evnenor.travel.R;

/**
 * Confirms a paragraph delete, animating its row before removal when the row is visible.
 */
class ParagraphRemoveClickListener2 implements View.OnClickListener {

	final ParagraphActionListener listener;
	final Journal.Paragraph paragraph;

	ParagraphRemoveClickListener2(ParagraphActionListener listener, Journal.Paragraph paragraph) {
		this.listener = listener;
		this.paragraph = paragraph;
	}

	@Override
	public void onClick(View v) {
		// Maps list position to child index among visible rows. For example, position 5, first
		// visible 3 and 1 header gives child 3.
		int index = this.listener.activity.getDraft().paragraphs.indexOf(paragraph) - this.listener.activity.getListView().getFirstVisiblePosition()
				+ this.listener.activity.getListView().getHeaderViewsCount();
		View view = this.listener.activity.getListView().getChildAt(index);
		Animation removeAnimation = AnimationUtils.loadAnimation(this.listener.activity, R.anim.paragraph_remove);
		removeAnimation.setAnimationListener(new ParagraphRemoveAnimationListener(this));
		// An off-screen row has no view, so the paragraph is removed at once without animation.
		if (view != null) {
			view.startAnimation(removeAnimation);
		} else {
			this.listener.activity.getDraft().paragraphs.remove(paragraph);
			this.listener.activity.refreshList();
		}
	}
}
