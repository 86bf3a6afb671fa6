/*
 * Opens LevelRankingActivity for the user attached to a user marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.grid.UserMarker;

public class UserMarkerRankingClickListener implements View.OnClickListener {
    final UserMarker marker;

    public UserMarkerRankingClickListener(UserMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(UserMarker.getPopupContext(marker),
                LevelRankingActivity.class);
        // The extra id carries the userid of the user field in the UserMarker2 data.
        intent.putExtra("id", ((UserMarker2) UserMarker.getDataForName(marker)).user.userid);
        // The activity is started from a context taken through a different accessor than the one
        // used to build the intent.
        UserMarker.getTitleContext(marker).startActivity(intent);
    }
}
