/*
 * Forwards a detail click on a club marker to the marker's listener through onItemDetailClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerDetailClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerDetailClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (ClubMarker.getListenerOf(marker) != null) {
            // Hands over the ClubMarker2 that clone() returns rather than the stored data; the
            // click is ignored when no listener is set.
            ClubMarker.getListenerOf(marker).onItemDetailClick(v,
                    (ClubMarker2) ((ClubMarker2) ClubMarker
                            .getDataForNavigate(marker)).clone());
        }
    }
}
