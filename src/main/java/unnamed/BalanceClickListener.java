package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.shopping.PayActivity;

/**
 * Pays the order from the coin balance.
 */
public class BalanceClickListener implements View.OnClickListener {
    final PayActivity activity;

    public BalanceClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayActivity.pay(activity);
    }
}
