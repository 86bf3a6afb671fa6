/*
 * Click handler that starts the end-of-navigation activity's runLocateAndLoad step for the scenic
 * place category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndScenicClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndScenicClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateEndActivity.runLocateAndLoad(activity, PoiCategory.scenic);
	}

}
