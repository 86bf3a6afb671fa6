package unnamed;

import com.evnenor.travel.app.activity.shopping.ShoppingActivity;
import com.evnenor.travel.app.view.shopping.BuyView;

/**
 * "All" ticked or cleared on the cart's bottom bar: every line follows, and the total is redone.
 */
public class ShoppingBuyListener implements BuyView.SelectListener {
    final ShoppingActivity activity;

    public ShoppingBuyListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(boolean all) {
        ShoppingActivity.getListView(activity).selectAll(all);
        ShoppingActivity.getBuyView(activity).setData(ShoppingActivity.getListView(activity).getData());
    }
}
