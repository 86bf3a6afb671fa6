/*
 * Waits for the first layout pass in which the name container has a real width. It then caps the
 * name text's width so the level badge still fits beside it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.relation.message.ListItem;

public class LevelWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ListItem item;

	public LevelWidthLayoutListener(ListItem item) {
		this.item = item;
	}

	@Override
	public void onGlobalLayout() {
		// Passes with zero width are skipped. Once a width is found the listener removes itself,
		// so the cap is set only once.
		if (ListItem.peekNameLayout(item).getMeasuredWidth() > 0) {
			ListItem.peekNameLayout(item).getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
			// Max width = container width − 8dp − level width. For example, 300px − 24px − 60px =
			// 216px at 3x density with a 60px level dimension.
			ListItem.peekNameView(item).setMaxWidth(ListItem.peekNameLayout(item).getMeasuredWidth()
							- DisplayUtils.dpToPx(ListItem.peekContextM(item), 8)
							- (int) item.getResources().getDimension(R.dimen.userinfo_level_width));
		}
	}

}
