package unnamed;

import com.evnenor.travel.app.activity.shopping.ShoppingActivity;
import com.evnenor.travel.app.view.shopping.BuyView;
import com.evnenor.travel.app.view.shopping.ListView;

import java.util.ArrayList;

/**
 * The cart changed (loaded, checked, removed): the bottom bar recomputes the total of the checked
 * lines, and "all" is ticked only when every line is checked.
 */
public class ShoppingItemListener implements ListView.ChangeListener {
    final ShoppingActivity activity;

    public ShoppingItemListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        ArrayList<CartItem> list = ShoppingActivity.getListView(activity).getData();
        BuyView buyView = ShoppingActivity.getBuyView(activity);
        boolean all = list != null && list.size() > 0;
        if (list != null) {
            for (CartItem item : list) {
                if (!item.selected) {
                    all = false;
                    break;
                }
            }
        }
        BuyView.checkAllOf(buyView).setChecked(all);
        buyView.setData(list);
    }
}
