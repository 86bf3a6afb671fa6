/*
 * Click handler that closes the map-select activity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.MapSelectActivity;

public class MapSelectFinishListener implements View.OnClickListener {
	final MapSelectActivity activity;
	
	public MapSelectFinishListener(MapSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
