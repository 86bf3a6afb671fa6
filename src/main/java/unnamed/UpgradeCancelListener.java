package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.UpgradeActivity;

/**
 * "Later" on the upgrade prompt: closes it (the button is hidden for a mandatory update).
 */
public class UpgradeCancelListener implements View.OnClickListener {

    final UpgradeActivity activity;

    public UpgradeCancelListener(UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
