/*
 * Click handler that finishes the held NavigatePictureActivity and does nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;

public class NavigatePictureCloseClickListener implements View.OnClickListener {

	final NavigatePictureActivity activity;

	public NavigatePictureCloseClickListener(NavigatePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
