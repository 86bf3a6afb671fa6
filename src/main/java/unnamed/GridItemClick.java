package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.moments.GridItem;

/**
 * Reports a tap on a moments grid cell to the grid's listener (onItemClick) with the cell's paragraph.
 */
public class GridItemClick implements View.OnClickListener {
    final GridItem item;

    public GridItemClick(GridItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (GridItem.listenerOf(item) != null) {
            GridItem.listenerOf(item).onItemClick(v, GridItem.paragraphOf(item));
        }
    }
}
