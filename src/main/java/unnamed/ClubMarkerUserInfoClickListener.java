/*
 * Opens HisInfoActivity to show the user attached to a club marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerUserInfoClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerUserInfoClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ClubMarker.getMarkerContext(marker), HisInfoActivity.class);
        // The user object of the ClubMarker2 data goes into the intent under the key entity, so
        // its type must be one that putExtra accepts.
        intent.putExtra("entity", ((ClubMarker2) ClubMarker.getData(marker)).user);
        ClubMarker.getHostContext(marker).startActivity(intent);
    }
}
