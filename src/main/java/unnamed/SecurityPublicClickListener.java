/*
 * Applies the first visibility level: checks only the first radio, then turns every toggle off and
 * disables it.
 */
package unnamed;

import android.view.View;

class SecurityPublicClickListener implements View.OnClickListener {
    final PublishSettingView settingView;

    SecurityPublicClickListener(PublishSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        settingView.rbsecurity0.setChecked(true);
        settingView.rbsecurity1.setChecked(false);
        settingView.rbsecurity2.setChecked(false);

        // collectData then stores security 0, acceptcost 0, contribute 0 and closecomment 1, since
        // the comment toggle is inverted.
        settingView.tbcost.setEnabled(false);
        settingView.tbcost.setChecked(false);

        settingView.tbcomment.setEnabled(false);
        settingView.tbcomment.setChecked(false);

        settingView.tbcontribute.setEnabled(false);
        settingView.tbcontribute.setChecked(false);
    }
}
