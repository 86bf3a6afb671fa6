package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.shopping.PayActivity;

/**
 * Title-bar back of the order payment screen: closes it unpaid.
 */
public class PayBackListener implements View.OnClickListener {
    final PayActivity activity;

    public PayBackListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
