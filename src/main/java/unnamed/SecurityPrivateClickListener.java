/*
 * Applies the third visibility level: checks only the last radio, enables all three toggles, turns
 * cost and comment on and contribute off.
 */
package unnamed;

import android.view.View;

class SecurityPrivateClickListener implements View.OnClickListener {
    final PublishSettingView settingView;

    SecurityPrivateClickListener(PublishSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(false);
        settingView.rbsecurity1.setChecked(false);
        settingView.rbsecurity2.setChecked(true);

        settingView.tbcost.setEnabled(true);
        // collectData then stores security 2, acceptcost 1, closecomment 0 because the comment
        // toggle is on, and contribute 0.
        settingView.tbcost.setChecked(true);

        settingView.tbcomment.setEnabled(true);
        settingView.tbcomment.setChecked(true);

        settingView.tbcontribute.setEnabled(true);
        settingView.tbcontribute.setChecked(false);
    }
}
