/*
 * Dials the phone number of the user attached to a club marker's data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerCallClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerCallClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // An empty number does nothing, and no message is shown, unlike the AMap call listener.
        if (!StringUtils.isEmpty(((ClubMarker2) ClubMarker.getDataForLevel(marker)).user.tele)) {
            PhoneDialer.call(((ClubMarker2) ClubMarker.getDataForScore(marker)).user.tele);
        }
    }
}
