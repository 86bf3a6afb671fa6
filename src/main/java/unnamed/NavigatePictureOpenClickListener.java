/*
 * Opens the zoom viewer for the picture URL stored on the picture view's tag. The URL is passed as
 * a one-element array under the "intent_url" extra. Nothing happens while the tag is null.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.ZoomImageActivity;
import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;

public class NavigatePictureOpenClickListener implements View.OnClickListener {

	final NavigatePictureActivity activity;

	public NavigatePictureOpenClickListener(NavigatePictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NavigatePictureActivity.getPictureView(activity).getTag() != null) {
			// The tag is set by the upload callback when an upload succeeds, so the viewer can
			// only open after one.
			String[] urls = new String[] { NavigatePictureActivity.getPictureView(activity).getTag().toString() };

			Intent intent = new Intent(activity, ZoomImageActivity.class);
			intent.putExtra("intent_url", urls);
			activity.startActivity(intent);
		}
	}

}
