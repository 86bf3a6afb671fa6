/*
 * Click handler that opens NavigatePictureActivity from the random-navigation screen through the
 * activity's startActivityFor helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;

public class NavigateRandomPictureClickListener implements View.OnClickListener {

	final NavigateRandomActivity activity;

	public NavigateRandomPictureClickListener(NavigateRandomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateRandomActivity.startActivityFor(activity, NavigatePictureActivity.class);
	}

}
