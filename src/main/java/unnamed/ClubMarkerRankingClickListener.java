/*
 * Opens LevelRankingActivity for the user attached to a club marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.grid.ClubMarker;

public class ClubMarkerRankingClickListener implements View.OnClickListener {
    final ClubMarker marker;

    public ClubMarkerRankingClickListener(ClubMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ClubMarker.getPopupContext(marker),
                LevelRankingActivity.class);
        // The extra id carries the userid of the user field in the ClubMarker2 data.
        intent.putExtra("id", ((ClubMarker2) ClubMarker.getDataForName(marker)).user.userid);
        // The activity is started from a context taken through a different accessor than the one
        // used to build the intent.
        ClubMarker.getTitleContext(marker).startActivity(intent);
    }
}
