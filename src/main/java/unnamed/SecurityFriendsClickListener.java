/*
 * Applies the second visibility level: checks only the middle radio, enables cost and comment
 * without changing their states, and forces contribute off and disabled.
 */
package unnamed;

import android.view.View;

class SecurityFriendsClickListener implements View.OnClickListener {
    final PublishSettingView settingView;

    SecurityFriendsClickListener(PublishSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(false);
        settingView.rbsecurity1.setChecked(true);
        settingView.rbsecurity2.setChecked(false);

        // Example: collectData afterwards stores security 1 and contribute 0, with cost and
        // comment as the user left them.
        settingView.tbcost.setEnabled(true);

        settingView.tbcomment.setEnabled(true);

        settingView.tbcontribute.setEnabled(false);
        settingView.tbcontribute.setChecked(false);
    }
}
