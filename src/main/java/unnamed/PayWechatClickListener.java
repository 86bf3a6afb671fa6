package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.PayActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

/**
 * Orders are paid from the coin balance; WeChat money comes in through a recharge. So this says how
 * and opens the wallet, where coins are bought with WeChat; the order is then paid by balance.
 */
public class PayWechatClickListener implements View.OnClickListener {
    final PayActivity activity;

    public PayWechatClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PayActivity.showHint(activity, R.string.order_pay_recharge_hint);
        PayActivity.launch(activity, WalletActivity.class);
    }
}
