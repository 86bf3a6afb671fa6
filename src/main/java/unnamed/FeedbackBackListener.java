package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.FeedbackActivity;

public class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    public FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
