/*
 * On each click, copies a grid item's checkbox state into the selected flag of its UserGroup data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.initdata.GridItem;

public class GridItemCheckListener implements View.OnClickListener {
    final GridItem item;

    public GridItemCheckListener(GridItem item) {
        this.item = item;
    }

    /**
     * The grid item's data must be a UserGroup, or the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((UserGroup) GridItem.getData(this.item)).selected = GridItem.getCheckBox(this.item).isChecked();
    }
}
