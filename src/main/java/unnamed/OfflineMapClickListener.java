package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class OfflineMapClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public OfflineMapClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.openPage4(activity, com.evnenor.travel.external.amap.offline.OfflineMapActivity.class);
    }
}
