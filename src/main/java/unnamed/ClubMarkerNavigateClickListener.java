/*
 * Forwards a navigate click on a club marker to its listener through onItemNavigateClick, with the
 * marker data cast to Poi.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerNavigateClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerNavigateClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the click has no effect.
        if (ClubMarker.getListenerOf(marker) != null) {
            ClubMarker.getListenerOf(marker).onItemNavigateClick(v,
                    (Poi) ClubMarker.getDataForTele(marker));
        }
    }
}
