/*
 * Opens HisInfoActivity to show the user attached to a stage marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerUserInfoClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerUserInfoClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StageMarker.getMarkerContext(marker), HisInfoActivity.class);
        // The user object of the StageMarker2 data goes into the intent under the key entity, so
        // its type must be one that putExtra accepts.
        intent.putExtra("entity", ((StageMarker2) StageMarker.getData(marker)).user);
        StageMarker.getHostContext(marker).startActivity(intent);
    }
}
