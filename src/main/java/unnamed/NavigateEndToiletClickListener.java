/*
 * Click handler that starts the end-of-navigation activity's runLocateAndLoad step for the toilet
 * place category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndToiletClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndToiletClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runLocateAndLoad(activity, PoiCategory.toilet);
	}

}
