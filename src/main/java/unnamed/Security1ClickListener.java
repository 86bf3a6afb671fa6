package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.strategy.SettingView;

/**
 * Friends visibility: enables cost and comment keeping their checked state; contribute is
 * disabled and unchecked.
 */
public class Security1ClickListener implements View.OnClickListener {
    final SettingView settingView;

    public Security1ClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(false);
        settingView.rbsecurity1.setChecked(true);
        settingView.rbsecurity2.setChecked(false);

        settingView.tbcost.setEnabled(true);
        settingView.tbcomment.setEnabled(true);
        settingView.tbcontribute.setEnabled(false);
        settingView.tbcontribute.setChecked(false);
    }
}
