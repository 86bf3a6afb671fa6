/*
 * Close button on the navigating screen that cancels navigation without a confirmation dialog and
 * then finishes the activity. The cancellation is issued before finishing.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class NavigatingCloseListener implements View.OnClickListener {

    final NavigatingActivity activity;

    public NavigatingCloseListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavigateManager.get().cancelNavigate();
        this.activity.finish();
    }
}
