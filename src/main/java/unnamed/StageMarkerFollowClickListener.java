/*
 * Forwards a follow click on a stage marker to its listener through onUserActionClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerFollowClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerFollowClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (StageMarker.getListenerOf(marker) != null) {
            // Passes only the user field of the StageMarker2 data; nothing happens when no
            // listener is set.
            StageMarker.getListenerOf(marker).onUserActionClick(v,
                    ((StageMarker2) StageMarker.getDataForRelation(marker)).user);
        }
    }
}
