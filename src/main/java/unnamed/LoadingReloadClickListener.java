/*
 * A click reruns onApplyLoadingData on the loading activity; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.LoadingActivity;

public class LoadingReloadClickListener implements View.OnClickListener {
	final LoadingActivity activity;
	public LoadingReloadClickListener(LoadingActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.onApplyLoadingData();
	}
}
