/*
 * Forwards a follow click on a user marker to its listener through onUserActionClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.UserMarker;

public class UserMarkerFollowClickListener implements View.OnClickListener {
    final UserMarker marker;

    public UserMarkerFollowClickListener(UserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Passes only the user field of the UserMarker2 data; nothing happens when no listener is
        // set.
        if (UserMarker.getListenerOf(marker) != null) {
            UserMarker.getListenerOf(marker).onUserActionClick(v,
                    ((UserMarker2) UserMarker.getDataForLevel(marker)).user);
        }
    }
}
