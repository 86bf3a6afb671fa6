package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class CommonClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public CommonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.openPage(activity, com.evnenor.travel.app.activity.setting.CommonActivity.class);
    }
}
