/*
 * Toggles the item's checkbox on click and copies the new checked state into the selected flag of
 * the item's StrategyItem2 data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.merge.ListItem;

public class ItemCheckClickListener implements View.OnClickListener {
    final ListItem item;
    public ItemCheckClickListener(ListItem item){
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // The flag is read back after the toggle, so the data always ends up matching the
        // checkbox.
        ListItem.getChkselect(item).setChecked(!ListItem.getChkselect(item).isChecked());
        ((StrategyItem2) item.getData()).selected = ListItem.getChkselect(item).isChecked();
    }
}
