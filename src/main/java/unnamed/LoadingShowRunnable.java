/*
 * When run, shows the loading view, but only while the activity's mStatus is 2.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.LoadingActivity;

public class LoadingShowRunnable implements Runnable {
	final LoadingActivity activity;
	public LoadingShowRunnable(LoadingActivity a) {
		activity = a;
	}
	@Override
	public void run() {
		// The status is checked when this runs, so if it changed before then, the view is left as
		// it was.
		if(activity.mStatus != 2) return;
		if(activity.LoadingView != null) activity.LoadingView.setVisibility(View.VISIBLE);
	}
}
