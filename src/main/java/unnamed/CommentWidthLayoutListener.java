/*
 * Sets the level view's width once, on the first layout pass after the comment row's content view
 * is measured.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.comment.ListItem;

/**
 * Limits the width of the level view once the content view has been measured.
 */
public class CommentWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final ListItem item;

	public CommentWidthLayoutListener(ListItem item)
	{
		this.item = item;
	}

	@Override
	public void onGlobalLayout()
	{
		// A zero width means it is not measured yet, so the listener stays registered for the next
		// pass.
		if (ListItem.getContentView(item).getMeasuredWidth() > 0)
		{
			// It is removed before use, so the width is set only once.
			ListItem.getContentView(item).getViewTreeObserver().removeOnGlobalLayoutListener(this);
			// The width is the content width less 8 dp and the level dimension. At 3x density that
			// is 600 px less 24 px less a 100 px level, giving 476 px.
			int maxWidth = ListItem.getContentView(item).getMeasuredWidth()
					- DensityUtils.dpToPx(item.getContext(), 8)
					- (int)item.getResources().getDimension(R.dimen.userinfo_level_width);
			ListItem.getLevelView(item).setMaxWidth(maxWidth);
		}
	}
}
