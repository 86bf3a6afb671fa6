package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SecurityActivity;

/**
 * Toggle of the "telebook" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class TelebookSecurityListener implements View.OnClickListener {
    final SecurityActivity activity;

    public TelebookSecurityListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.telebook = SecurityActivity.getTelebookToggle(activity).isChecked() ? 1 : 0;
        SecurityActivity.saveSetting(activity, setting);
    }
}
