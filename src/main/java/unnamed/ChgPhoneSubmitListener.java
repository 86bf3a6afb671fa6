package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ChgPhoneActivity;

/**
 * Submit button of ChgPhoneActivity.
 */
public class ChgPhoneSubmitListener implements View.OnClickListener {

    final ChgPhoneActivity activity;

    public ChgPhoneSubmitListener(ChgPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChgPhoneActivity.triggerSubmit(activity);
    }
}
