/*
 * Click handler that starts the end-of-navigation activity's runLocateAndLoad step for the parking
 * place category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndParkingClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndParkingClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runLocateAndLoad(activity, PoiCategory.parking);
	}

}
