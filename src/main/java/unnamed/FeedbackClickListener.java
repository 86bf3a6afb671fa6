package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;

public class FeedbackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    public FeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.openPage5(activity, com.evnenor.travel.app.activity.setting.FeedbackActivity.class);
    }
}
