/*
 * Click handler that starts the end-of-navigation activity's runLocateAndLoad step for the
 * catering place category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndCateringClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndCateringClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runLocateAndLoad(activity, PoiCategory.catering);
	}

}
