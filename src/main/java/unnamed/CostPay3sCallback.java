/*
 * Maps a payment result to page state. Success or doing schedules CostPay3sFinishRunnable 3000 ms
 * later. Cancel only resets the page, while fail resets it and shows the message. Any other result
 * does nothing.
 */
package unnamed;

import android.os.Handler;

import com.evnenor.travel.app.activity.strategy.CostPayActivity;
import com.evnenor.travel.external.pay.IPayCallback;
import com.evnenor.travel.external.pay.PayResult;

public class CostPay3sCallback implements IPayCallback {

    final CostPayActivity activity;

    public CostPay3sCallback(CostPayActivity a) {
        activity = a;
    }

    @Override
    public void onPayCallback(PayResult result, String msg) {
        if (result == PayResult.succ || result == PayResult.doing) {
            // new Handler() binds to the calling thread's Looper, so this callback must run on a
            // thread that has one.
            Handler handler = new Handler();
            handler.postDelayed(new CostPay3sFinishRunnable(this), 3000);
        } else if (result == PayResult.cancel) {
            activity.gotoSuccessful();
        } else if (result == PayResult.fail) {
            activity.gotoSuccessful();
            ToastUtils.showToastMessage(msg);
        }
    }
}
