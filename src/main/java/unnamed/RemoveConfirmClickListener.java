/*
 * Runs when moments removal is confirmed: it reaches the item through the menu listener's parent
 * and reports onPictureClick to the item's listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.my.Moments3Item;

class RemoveConfirmClickListener implements View.OnClickListener {
    final MomentsMenuListener parent;
    RemoveConfirmClickListener(MomentsMenuListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (Moments3Item.getListener(parent.parent.item) != null) {
            Moments3Item.getListener(parent.parent.item).onPictureClick(v, (StrategyItem2) parent.parent.item.getData());
        }
    }
}
