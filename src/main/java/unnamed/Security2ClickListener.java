package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.strategy.SettingView;

/**
 * Private visibility: enables all three toggles, turns cost and comment on and leaves contribute
 * off.
 */
public class Security2ClickListener implements View.OnClickListener {
    final SettingView settingView;

    public Security2ClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(false);
        settingView.rbsecurity1.setChecked(false);
        settingView.rbsecurity2.setChecked(true);

        settingView.tbcost.setEnabled(true);
        settingView.tbcost.setChecked(true);
        settingView.tbcomment.setEnabled(true);
        settingView.tbcomment.setChecked(true);
        settingView.tbcontribute.setEnabled(true);
        settingView.tbcontribute.setChecked(false);
    }
}
