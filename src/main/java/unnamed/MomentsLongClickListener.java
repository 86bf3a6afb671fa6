/*
 * On long click, creates a StrategyListMenu for the item the first time and stores it as the
 * item's extra so later long clicks reuse it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.my.Moments3Item;

public class MomentsLongClickListener implements View.OnLongClickListener {
    final Moments3Item item;
    public MomentsLongClickListener(Moments3Item item){
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (Moments3Item.getExtra(item) == null)
            Moments3Item.setExtra(item, new StrategyListMenu(item.getContext()));

        // A fresh MomentsMenuListener is attached on each long click before the menu is shown.
        Moments3Item.getExtra(item).setListener(new MomentsMenuListener(this));
        Moments3Item.getExtra(item).show();

        // Returning true consumes the long click.
        return true;
    }
}
