/*
 * Leaves the random-navigation screen. While navigating, it asks for confirmation, and the confirm
 * listener cancels navigation before finishing. When not navigating, it finishes at once.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class NavigateRandomExitClickListener implements View.OnClickListener {
    final NavigateRandomActivity activity;

    public NavigateRandomExitClickListener(NavigateRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NavigateManager.get().isNavigating()) {
            DialogUtils.showAlertDialog(activity,
                    activity.getString(R.string.navigate_cancel_confirm),
                    new NavigateRandomExitConfirmListener(this));
        } else {
            activity.finish();
        }
    }

}
