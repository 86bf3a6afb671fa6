package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.CommonActivity;

public class CommonBackListener implements View.OnClickListener {
    final CommonActivity activity;

    public CommonBackListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
