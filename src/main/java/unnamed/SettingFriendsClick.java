package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.moments.SettingView;

/**
 * Visibility level 2 (friends): tipping and comments may be chosen again; their state is kept.
 */
public class SettingFriendsClick implements View.OnClickListener {
    final SettingView settingView;

    public SettingFriendsClick(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity0)).setChecked(false);
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity1)).setChecked(false);
        ((CompoundButton) settingView.findViewById(R.id.rbsecurity2)).setChecked(true);

        CompoundButton cost = (CompoundButton) settingView.findViewById(R.id.tbcost);
        CompoundButton comment = (CompoundButton) settingView.findViewById(R.id.tbcomment);
        cost.setEnabled(true);
        comment.setEnabled(true);
    }
}
