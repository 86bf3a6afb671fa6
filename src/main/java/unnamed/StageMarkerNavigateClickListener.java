/*
 * Forwards a navigate click on a stage marker to its listener through onItemNavigateClick, with
 * the marker data cast to Poi.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerNavigateClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerNavigateClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the click has no effect.
        if (StageMarker.getListenerOf(marker) != null) {
            StageMarker.getListenerOf(marker).onItemNavigateClick(v,
                    (Poi) StageMarker.getDataForTele(marker));
        }
    }
}
