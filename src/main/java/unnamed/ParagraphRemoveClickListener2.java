/*
 * Confirm-button handler that deletes one paragraph from AddActivity's draft. It finds the list
 * row showing the paragraph and plays the remove animation on it, leaving the removal itself to
 * ParagraphRemoveAnimationListener. A paragraph with no visible row is removed at once.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.AddActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.evnenor.travel.R;

class ParagraphRemoveClickListener2 implements View.OnClickListener {

	final ParagraphActionListener listener;
	final Journal.Paragraph paragraph;

	ParagraphRemoveClickListener2(ParagraphActionListener listener, Journal.Paragraph paragraph) {
		this.listener = listener;
		this.paragraph = paragraph;
	}

	@Override
	public void onClick(View v) {
		// Maps the list position to a child index. Example: paragraph 5, first visible position 3
		// and 1 header give child 5 - 3 + 1 = 3.
		int index = AddActivity.getDraft(this.listener.activity).paragraphs.indexOf(paragraph) - AddActivity.getListView(this.listener.activity).getFirstVisiblePosition()
				+ AddActivity.getListView(this.listener.activity).getHeaderViewsCount();
		View view = AddActivity.getListView(this.listener.activity).getChildAt(index);
		Animation removeAnimation = AnimationUtils.loadAnimation(this.listener.activity, R.anim.paragraph_remove);
		removeAnimation.setAnimationListener(new ParagraphRemoveAnimationListener(this));
		// getChildAt returns null for an index outside the visible children.
		if (view != null) {
			view.startAnimation(removeAnimation);
		} else {
			AddActivity.getDraft(this.listener.activity).paragraphs.remove(paragraph);
			AddActivity.refreshList(this.listener.activity);
		}
	}
}
