package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.shopping.BuyView;

/**
 * The buy button of the cart: goes to checkout with the checked lines.
 */
public class BuyClickListener implements View.OnClickListener {
    final BuyView view;

    public BuyClickListener(BuyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        BuyView.openSettle(view);
    }
}
