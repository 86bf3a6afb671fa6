/*
 * Click handler that starts the picture activity's upload step through uploadPictureFor.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;

public class NavigatePictureActionClickListener implements View.OnClickListener {

	final NavigatePictureActivity activity;

	public NavigatePictureActionClickListener(NavigatePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigatePictureActivity.uploadPictureFor(activity);
	}

}
