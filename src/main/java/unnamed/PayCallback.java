package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.PayActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

/**
 * Result of paying an order from the balance: paid closes the screen with OK (the order reloads);
 * code "3" (balance too low) opens the wallet to recharge.
 */
public class PayCallback extends PageCallback<Void> {
    final PayActivity activity;

    public PayCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            PayActivity.showToast(activity, R.string.order_pay_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> parser = request.getParser();
        if (parser.isSuccess()) {
            PayActivity.showMessage(activity, R.string.order_pay_succ);
            activity.setResult(PayActivity.RESULT_OK);
            activity.finish();
        } else if ("3".equals(parser.getCode())) {
            PayActivity.showHint(activity, R.string.order_pay_lowbalance);
            PayActivity.launch(activity, WalletActivity.class);
        } else {
            String msg = parser.getMessage();
            if (TextUtils.isEmpty(msg)) {
                PayActivity.showToast(activity, R.string.order_pay_error);
            } else {
                ToastUtils.showToastMessage(msg);
            }
        }
    }
}
