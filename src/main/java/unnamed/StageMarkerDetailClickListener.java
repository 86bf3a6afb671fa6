/*
 * Forwards a detail click on a stage marker to the marker's listener through onItemDetailClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerDetailClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerDetailClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (StageMarker.getListenerOf(marker) != null) {
            // Hands over the StageMarker2 that clone() returns rather than the stored data; the
            // click is ignored when no listener is set.
            StageMarker.getListenerOf(marker).onItemDetailClick(v,
                    (StageMarker2) ((StageMarker2) StageMarker
                            .getDataForNavigate(marker)).clone());
        }
    }
}
