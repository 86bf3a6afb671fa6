package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.moments.GridItem;

/**
 * Reports a tap on a moments grid cell to the grid's listener (onDeleteClick) with the cell's paragraph.
 */
public class GridItemRemoveClick implements View.OnClickListener {
    final GridItem item;

    public GridItemRemoveClick(GridItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (GridItem.listenerOf(item) != null) {
            GridItem.listenerOf(item).onDeleteClick(v, GridItem.paragraphOf(item));
        }
    }
}
