package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.moments.SettingView;

/**
 * Visibility level 0 (closed to others): nobody can tip or comment, so both toggles are switched off and disabled.
 */
public class SettingOffClick implements View.OnClickListener {
    final SettingView settingView;

    public SettingOffClick(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity0)).setChecked(true);
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity1)).setChecked(false);
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity2)).setChecked(false);

        CompoundButton cost = (CompoundButton) settingView.findViewById(R.id.tbcost);
        CompoundButton comment = (CompoundButton) settingView.findViewById(R.id.tbcomment);
        cost.setChecked(false);
        cost.setEnabled(false);
        comment.setChecked(false);
        comment.setEnabled(false);
    }
}
