/*
 * Forwards a follow click on a club marker to its listener through onUserActionClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerFollowClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerFollowClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (ClubMarker.getListenerOf(marker) != null) {
            // Passes only the user field of the ClubMarker2 data; nothing happens when no listener
            // is set.
            ClubMarker.getListenerOf(marker).onUserActionClick(v,
                    ((ClubMarker2) ClubMarker.getDataForRelation(marker)).user);
        }
    }
}
