package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.product.ListActivity;
import com.evnenor.travel.app.activity.shopping.ShoppingActivity;

/**
 * The cart badge of the product list: opens the cart.
 */
public class ShoppingCartClickListener implements View.OnClickListener {
    final ListActivity activity;

    public ShoppingCartClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListActivity.relaunch(activity, ShoppingActivity.class);
    }
}
