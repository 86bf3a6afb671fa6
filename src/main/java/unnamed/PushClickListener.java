package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class PushClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public PushClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The setting lives on the server, so this row needs a signed-in user.
        if (UserSession.get().trylogin(activity)) {
            SettingActivity.openPage2(activity, com.evnenor.travel.app.activity.setting.PushActivity.class);
        }
    }
}
