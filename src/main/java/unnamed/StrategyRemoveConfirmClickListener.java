/*
 * Runs when strategy removal is confirmed: it reaches the item through the menu listener's parent
 * and reports onPictureClick to the item's listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.my.StrategyItem;

class StrategyRemoveConfirmClickListener implements View.OnClickListener {
    final StrategyMenuListener parent;
    StrategyRemoveConfirmClickListener(StrategyMenuListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (StrategyItem.getListener(parent.parent.item) != null) {
            StrategyItem.getListener(parent.parent.item).onPictureClick(v, (StrategyItem2) parent.parent.item.getData());
        }
    }
}
