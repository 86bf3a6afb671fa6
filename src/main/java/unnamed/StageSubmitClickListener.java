package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

/**
 * Submit button of StageActivity: sends the application.
 */
public class StageSubmitClickListener implements View.OnClickListener {

    final StageActivity activity;

    public StageSubmitClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StageActivity.submit(activity);
    }
}
