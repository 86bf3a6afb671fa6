package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.QrLoginActivity;

/**
 * "Cancel" button: declines the pending login request.
 */
public class QrLoginCancelListener implements View.OnClickListener {

    final QrLoginActivity activity;

    public QrLoginCancelListener(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QrLoginActivity.triggerLoginResult(activity, false);
    }
}
