/*
 * Makes category selection single-choice: on a cell click it clears the selected flag of every
 * option except the clicked one, then redraws the grid.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.category.GridItem;
import com.evnenor.travel.app.view.strategy.publish.category.GridView;

import java.util.ArrayList;

public class CategoryItemSelectListener implements GridItem.ItemClickListener {
    final GridView gridView;

    public CategoryItemSelectListener(GridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(View v, RegionOption item) {
        ArrayList<RegionOption> dataList = gridView.getData();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                // Compares by reference: for options A, B, C and a click on B the flags become
                // false, true, false; an equal but distinct object leaves all false.
                dataList.get(i).selected = (dataList.get(i) == item);
            }
        }
        gridView.notifyDataSetChanged();
    }
}
