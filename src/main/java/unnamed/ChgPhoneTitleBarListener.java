package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.ChgPhoneActivity;

/**
 * Title-bar back of ChgPhoneActivity; finish also opens the label screen when asked to.
 */
public class ChgPhoneTitleBarListener implements View.OnClickListener {

    final ChgPhoneActivity activity;

    public ChgPhoneTitleBarListener(ChgPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
