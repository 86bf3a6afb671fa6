package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.QrLoginActivity;

/**
 * Title-bar back of QrLoginActivity: leaves without answering.
 */
public class QrLoginTitleBarListener implements View.OnClickListener {

    final QrLoginActivity activity;

    public QrLoginTitleBarListener(QrLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
