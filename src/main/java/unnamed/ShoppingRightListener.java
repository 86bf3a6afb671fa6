package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.ShoppingActivity;

/**
 * Title-bar right button of the cart: empties the cart after a confirmation.
 */
public class ShoppingRightListener implements View.OnClickListener {
    final ShoppingActivity activity;

    public ShoppingRightListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAlertDialog(activity, activity.getString(R.string.shopping_clear_confirm),
                new CartClearConfirmListener(activity));
    }
}
