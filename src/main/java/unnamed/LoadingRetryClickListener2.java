/*
 * A click reruns onApplyLoadingData on the loading activity, the same call
 * LoadingReloadClickListener makes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.LoadingActivity;

public class LoadingRetryClickListener2 implements View.OnClickListener {
	final LoadingActivity activity;
	public LoadingRetryClickListener2(LoadingActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.onApplyLoadingData();
	}
}
