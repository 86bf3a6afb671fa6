package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.setting.SettingActivity;

/**
 * Logout row: asks first, then ends the session (LogoutConfirmListener).
 */
public class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAlertDialog(activity, activity.getString(R.string.setting_logout_confirm),
                new LogoutConfirmListener(this));
    }
}
