/*
 * Click handler that sets the start activity's navigation type to 2 before starting navigation;
 * SelectModeOneClickListener does the same with 1.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class SelectModeTwoClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public SelectModeTwoClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.setNavType(activity, 2);
		NavigateStartActivity.startNavigationFrom(activity);
	}

}
