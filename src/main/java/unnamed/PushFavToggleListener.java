package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.PushActivity;

/**
 * Toggle of the "pushfav" setting: saves a copy of the current setting with the new flag; the
 * session keeps the old one until the server accepts the change.
 */
public class PushFavToggleListener implements View.OnClickListener {
    final PushActivity activity;

    public PushFavToggleListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSetting setting = new UserSetting();
        UserSession.get().getSetting().CopyTo(setting);
        setting.pushfav = PushActivity.getFavToggle(activity).isChecked() ? 1 : 0;
        PushActivity.saveSetting(activity, setting);
    }
}
