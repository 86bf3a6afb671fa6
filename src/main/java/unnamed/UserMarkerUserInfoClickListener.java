/*
 * Opens HisInfoActivity to show the user attached to a user marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.grid.UserMarker;

public class UserMarkerUserInfoClickListener implements View.OnClickListener {
    final UserMarker marker;

    public UserMarkerUserInfoClickListener(UserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(UserMarker.getMarkerContext(marker), HisInfoActivity.class);
        // The user object of the UserMarker2 data goes into the intent under the key entity, so
        // its type must be one that putExtra accepts.
        intent.putExtra("entity", ((UserMarker2) UserMarker.getData(marker)).user);
        UserMarker.getHostContext(marker).startActivity(intent);
    }
}
