/*
 * Click handler that starts the end-of-navigation activity's runLocateAndLoad step for the quarter
 * place category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndQuarterClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndQuarterClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runLocateAndLoad(activity, PoiCategory.quarter);
	}

}
