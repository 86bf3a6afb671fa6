package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.FeedbackActivity;

/**
 * Feedback submit button.
 */
public class SubmitClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    public SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.submitFeedbackFrom(activity);
    }
}
