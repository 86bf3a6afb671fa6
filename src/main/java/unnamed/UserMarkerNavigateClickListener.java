/*
 * Forwards a navigate click on a user marker to its listener through onItemNavigateClick, with the
 * marker data cast to Poi.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.UserMarker;

public class UserMarkerNavigateClickListener implements View.OnClickListener {
    final UserMarker marker;

    public UserMarkerNavigateClickListener(UserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the click has no effect.
        if (UserMarker.getListenerOf(marker) != null) {
            UserMarker.getListenerOf(marker).onItemNavigateClick(v,
                    (Poi) UserMarker.getDataForGender(marker));
        }
    }
}
