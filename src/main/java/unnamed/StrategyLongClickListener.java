/*
 * On long click, creates a StrategyListMenu for the item the first time and stores it as the
 * item's extra so later long clicks reuse it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.my.StrategyItem;

public class StrategyLongClickListener implements View.OnLongClickListener {
    final StrategyItem item;
    public StrategyLongClickListener(StrategyItem item){
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (StrategyItem.getExtra(item) == null) {
            StrategyItem.setExtra(item, new StrategyListMenu(item.getContext()));
        }
            // A fresh StrategyMenuListener is attached on each long click before the menu is
            // shown; returning true consumes the long click.
            StrategyItem.getExtra(item).setListener(new StrategyMenuListener(this));
        StrategyItem.getExtra(item).show();

        return true;
    }
}
