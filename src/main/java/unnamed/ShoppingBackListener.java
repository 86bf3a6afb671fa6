package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.shopping.ShoppingActivity;

/**
 * Title-bar back of the cart.
 */
public class ShoppingBackListener implements View.OnClickListener {
    final ShoppingActivity activity;

    public ShoppingBackListener(ShoppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
