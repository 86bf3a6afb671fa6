/*
 * Starts payment through the static PayActivity.startPayment when the bound view is clicked; the
 * listener holds no other state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.PayActivity;

public class PayClickListener implements View.OnClickListener {

    final PayActivity activity;

    public PayClickListener(PayActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        PayActivity.startPayment(activity);

    }

}
