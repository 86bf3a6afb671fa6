/*
 * Waits for a layout pass in which the name layout has a nonzero width, then unregisters itself
 * and caps the name text's width.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.praise.ListItem;

public class PraiseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ListItem item;
    public PraiseLayoutListener(ListItem item){
        this.item = item;
    }

    @Override
    public void onGlobalLayout() {
        if (ListItem.nameLayoutOf(item).getMeasuredWidth() > 0) {
            // Removed first so the cap is applied once; later layout passes leave it alone.
            ListItem.nameLayoutOf(item).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Example: if dpToPx(8) returns 16, a 300px layout with a 40px userinfo_level_width
            // dimension caps the name at 300 - 16 - 40 = 244px.
            ListItem.nameTextOf(item).setMaxWidth(ListItem.nameLayoutOf(item).getMeasuredWidth() - DisplayUtils.dpToPx(item.getContext(), 8) - (int) item.getResources().getDimension(R.dimen.userinfo_level_width));
        }
    }
}
