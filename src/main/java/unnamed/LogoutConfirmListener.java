package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        UserSession.get().logout();
        SettingActivity.refreshLogoutVisibility(parent.activity);
    }
}
