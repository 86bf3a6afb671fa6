package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class AboutusClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public AboutusClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.openPage6(activity, com.evnenor.travel.app.activity.setting.AboutusActivity.class);
    }
}
