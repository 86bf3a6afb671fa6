/*
 * Ends a random navigation. While NavigateManager reports that it is navigating, a confirmation
 * dialog is shown first. Otherwise the handler goes straight to requesting the weather location.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class NavigateRandomEndClickListener implements View.OnClickListener {
    final NavigateRandomActivity activity;

    public NavigateRandomEndClickListener(NavigateRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog's confirm listener calls requestStartLocationFor, not the weather request
        // that the else branch uses.
        if (NavigateManager.get().isNavigating()) {
            DialogUtils.showAlertDialog(activity,
                    activity.getString(R.string.navigate_end_confirm),
                    new NavigateRandomEndConfirmListener(this));
        } else {
            NavigateRandomActivity.requestWeatherLocationFor(activity);
        }
    }

}
