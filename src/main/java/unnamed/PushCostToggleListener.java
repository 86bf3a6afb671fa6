package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.PushActivity;

/**
 * Toggle of the "pushcost" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class PushCostToggleListener implements View.OnClickListener {
    final PushActivity activity;

    public PushCostToggleListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.pushcost = PushActivity.getCostToggle(activity).isChecked() ? 1 : 0;
        PushActivity.saveSetting(activity, setting);
    }
}
