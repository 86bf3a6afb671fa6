package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.InviteActivity;

public class InviteBackListener implements View.OnClickListener {
    final InviteActivity activity;

    public InviteBackListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
