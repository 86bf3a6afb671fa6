package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.moments.GridItem;

/**
 * Reports a long press on a moments grid cell; it is consumed only when a listener takes it.
 */
public class GridItemLongClick implements View.OnLongClickListener {
    final GridItem item;

    public GridItemLongClick(GridItem item) {
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (GridItem.listenerOf(item) != null) {
            GridItem.listenerOf(item).onItemLongClick(v, GridItem.paragraphOf(item));
            return true;
        }
        return false;
    }
}
