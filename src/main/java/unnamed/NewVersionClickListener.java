package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class NewVersionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public NewVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.checkNewVersion(activity);
    }
}
