/*
 * Forwards a click on one category grid cell to the cell's item listener, with the clicked view
 * and the cell's data; nothing happens when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.category.GridItem;

public class CategoryItemClickListener implements View.OnClickListener {
    final GridItem item;

    public CategoryItemClickListener(GridItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getClickListener() != null) {
            item.getClickListener().onItemClick(v, item.getData());
        }
    }
}
