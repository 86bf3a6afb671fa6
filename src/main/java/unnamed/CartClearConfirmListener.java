package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.shopping.ShoppingActivity;

/**
 * Empties the cart once the user agrees.
 */
public class CartClearConfirmListener implements View.OnClickListener {
    final ShoppingActivity activity;

    public CartClearConfirmListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShoppingActivity.getListView(activity).clearAll();
    }
}
