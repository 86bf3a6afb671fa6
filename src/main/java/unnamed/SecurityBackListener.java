package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SecurityActivity;

public class SecurityBackListener implements View.OnClickListener {
    final SecurityActivity activity;

    public SecurityBackListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
