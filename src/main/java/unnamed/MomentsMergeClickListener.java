/*
 * Forwards a click to the item's listener as onAction with the location of the item's
 * StrategyItem2 data, and does nothing when no listener is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.my.Moments3Item;

public class MomentsMergeClickListener implements View.OnClickListener {

    final Moments3Item item;
    public MomentsMergeClickListener(Moments3Item item){
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (Moments3Item.getListener(item) != null) {
            Moments3Item.getListener(item).onAction(v, ((StrategyItem2) item.getData()).location);
        }
    }
}
