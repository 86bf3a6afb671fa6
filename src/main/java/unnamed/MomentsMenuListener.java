/*
 * Maps each menu choice for a moments item onto the item's listener: edit calls onItemLongClick,
 * merge calls onItemClick, copy calls onLocationClick and cost log calls onVideoClick, each
 * passing the item's StrategyItem2 data and skipped when no listener is set. Delete works
 * differently: it shows a confirmation dialog, and the dialog's RemoveConfirmClickListener makes
 * the listener call.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.my.Moments3Item;

class MomentsMenuListener implements StrategyListMenu.ListMenuListener {
    final MomentsLongClickListener parent;

    MomentsMenuListener(MomentsLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEdit(View v) {
        if (Moments3Item.getListener(parent.item) != null) {
            Moments3Item.getListener(parent.item).onItemLongClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onDelete(View v) {
        // Nothing is reported to the listener here; that waits until the user confirms in the
        // dialog.
        DialogUtils.showAlertDialog(parent.item.getContext(), parent.item.getContext().getString(R.string.moments_removeconfirm), new RemoveConfirmClickListener(this));
    }

    @Override
    public void onMerge(View v) {
        if (Moments3Item.getListener(parent.item) != null) {
            Moments3Item.getListener(parent.item).onItemClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onCopy(View v) {
        if (Moments3Item.getListener(parent.item) != null) {
            Moments3Item.getListener(parent.item).onLocationClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onCostLog(View v) {
        if (Moments3Item.getListener(parent.item) != null) {
            Moments3Item.getListener(parent.item).onVideoClick(v, (StrategyItem2) parent.item.getData());
        }
    }
}
