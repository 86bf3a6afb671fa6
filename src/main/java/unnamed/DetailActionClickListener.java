/*
 * Click handler that makes the team detail screen locate the destination through its static
 * callLocateDestination helper, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailActionClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailActionClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.callLocateDestination(this.activity);
    }
}
