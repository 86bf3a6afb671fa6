/*
 * Click handler that runs StageActivity.refresh on the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageRefreshListener implements View.OnClickListener {

    final StageActivity activity;
    public StageRefreshListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StageActivity.refresh(activity);
    }
}
