package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.initdata.UserActivity;

/**
 * "Done" button of the onboarding rider list: saves the labels, then follows the chosen riders.
 * Pressed again after a failure it starts over with the labels.
 */
public class UserRetryClickListener implements View.OnClickListener {

    final UserActivity activity;

    public UserRetryClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserActivity.triggerRequestUserList(activity);
    }
}
