package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.shopping.SettleActivity;

/**
 * Title-bar back of the checkout: closes it without ordering.
 */
public class SettleBackListener implements View.OnClickListener {
    final SettleActivity activity;

    public SettleBackListener(SettleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
