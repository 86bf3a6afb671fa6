package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.CommonActivity;

/**
 * Toggle of the "watermarker" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class WatermarkToggleListener implements View.OnClickListener {
    final CommonActivity activity;

    public WatermarkToggleListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.watermarker = CommonActivity.getWatermarkButton(activity).isChecked() ? 1 : 0;
        CommonActivity.saveSetting(activity, setting);
    }
}
