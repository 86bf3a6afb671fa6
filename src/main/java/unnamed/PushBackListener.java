package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.PushActivity;

public class PushBackListener implements View.OnClickListener {
    final PushActivity activity;

    public PushBackListener(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
