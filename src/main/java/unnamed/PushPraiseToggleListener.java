package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.PushActivity;

/**
 * Toggle of the "pushpraise" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class PushPraiseToggleListener implements View.OnClickListener {
    final PushActivity activity;

    public PushPraiseToggleListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.pushpraise = PushActivity.getPraiseToggle(activity).isChecked() ? 1 : 0;
        PushActivity.saveSetting(activity, setting);
    }
}
