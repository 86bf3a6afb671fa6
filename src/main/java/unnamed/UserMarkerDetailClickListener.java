/*
 * Forwards a detail click on a user marker to the marker's listener through onItemDetailClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.UserMarker;

public class UserMarkerDetailClickListener implements View.OnClickListener {
    final UserMarker marker;

    public UserMarkerDetailClickListener(UserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Hands over the UserMarker2 that clone() returns rather than the stored data; the click
        // is ignored when no listener is set.
        if (UserMarker.getListenerOf(marker) != null) {
            UserMarker.getListenerOf(marker).onItemDetailClick(v,
                    (UserMarker2) ((UserMarker2) UserMarker
                            .getDataForRelation(marker)).clone());
        }
    }
}
