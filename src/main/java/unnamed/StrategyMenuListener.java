/*
 * Maps each menu choice for a strategy item onto the item's listener: edit calls onItemLongClick,
 * merge calls onItemClick, copy calls onLocationClick and cost log calls onVideoClick, each
 * passing the item's StrategyItem2 data and skipped when no listener is set. Delete instead shows
 * a confirmation dialog, and StrategyRemoveConfirmClickListener makes the listener call.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.my.StrategyItem;

class StrategyMenuListener implements StrategyListMenu.ListMenuListener {
    final StrategyLongClickListener parent;

    StrategyMenuListener(StrategyLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEdit(View v) {
        if (StrategyItem.getListener(parent.item) != null) {
            StrategyItem.getListener(parent.item).onItemLongClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onDelete(View v) {
        // Nothing is reported to the listener here; that waits until the user confirms in the
        // dialog.
        DialogUtils.showAlertDialog(parent.item.getContext(), parent.item.getContext().getString(R.string.strategy_removeconfirm), new StrategyRemoveConfirmClickListener(this));
    }

    @Override
    public void onMerge(View v) {
        if (StrategyItem.getListener(parent.item) != null) {
            StrategyItem.getListener(parent.item).onItemClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onCopy(View v) {
        if (StrategyItem.getListener(parent.item) != null) {
            StrategyItem.getListener(parent.item).onLocationClick(v, (StrategyItem2) parent.item.getData());
        }
    }

    @Override
    public void onCostLog(View v) {
        if (StrategyItem.getListener(parent.item) != null) {
            StrategyItem.getListener(parent.item).onVideoClick(v, (StrategyItem2) parent.item.getData());
        }
    }
}
