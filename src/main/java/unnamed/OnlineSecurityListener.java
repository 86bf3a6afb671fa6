package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SecurityActivity;

/**
 * Toggle of the "online" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class OnlineSecurityListener implements View.OnClickListener {
    final SecurityActivity activity;

    public OnlineSecurityListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.online = SecurityActivity.getOnlineToggle(activity).isChecked() ? 1 : 0;
        SecurityActivity.saveSetting(activity, setting);
    }
}
