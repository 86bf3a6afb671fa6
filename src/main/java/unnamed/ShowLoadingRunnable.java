/*
 * Runnable that makes the LoadingLayout's loading view visible, but only if the layout's status is
 * 2 at the moment it runs and the loading view exists.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingLayout;

public class ShowLoadingRunnable implements Runnable {
    final LoadingLayout layout;

    public ShowLoadingRunnable(LoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.mStatus == 2) {
            if (layout.LoadingView != null) {
                layout.LoadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
