package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.PushActivity;

/**
 * Toggle of the "pushfollow" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class PushFollowToggleListener implements View.OnClickListener {
    final PushActivity activity;

    public PushFollowToggleListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.pushfollow = PushActivity.getFollowToggle(activity).isChecked() ? 1 : 0;
        PushActivity.saveSetting(activity, setting);
    }
}
