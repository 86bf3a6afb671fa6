/*
 * Finishes PayActivity when the bound view is clicked, doing nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.PayActivity;

public class PayCloseClickListener implements View.OnClickListener {

    final PayActivity activity;

    public PayCloseClickListener(PayActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
