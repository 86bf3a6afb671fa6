package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.publish.strategy.SettingView;

/**
 * Public visibility: checks the first radio, then disables and unchecks cost, comment and
 * contribute.
 */
public class Security0ClickListener implements View.OnClickListener {
    final SettingView settingView;

    public Security0ClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(true);
        settingView.rbsecurity1.setChecked(false);
        settingView.rbsecurity2.setChecked(false);

        settingView.tbcost.setEnabled(false);
        settingView.tbcost.setChecked(false);
        settingView.tbcomment.setEnabled(false);
        settingView.tbcomment.setChecked(false);
        settingView.tbcontribute.setEnabled(false);
        settingView.tbcontribute.setChecked(false);
    }
}
