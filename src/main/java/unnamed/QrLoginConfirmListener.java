package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.QrLoginActivity;

/**
 * "Log in" button: accepts the pending login request.
 */
public class QrLoginConfirmListener implements View.OnClickListener {

    final QrLoginActivity activity;

    public QrLoginConfirmListener(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QrLoginActivity.triggerLoginResult(activity, true);
    }
}
