/*
 * Exit click handler for the detail screen. While navigation is running, an alert asks the user to
 * confirm ending it and is given a DetailRefreshClickListener built from this listener. Otherwise
 * the screen simply finishes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class ExitNavigateClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public ExitNavigateClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NavigateManager.get().isNavigating()) {
            DialogUtils.showAlertDialog(this.activity, this.activity.getString(R.string.team_navigate_end_confirm), new DetailRefreshClickListener(this));
        } else {
            this.activity.finish();
        }
    }

}
