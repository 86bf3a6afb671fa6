/*
 * Opens LevelRankingActivity for the user attached to a stage marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerRankingClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerRankingClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(StageMarker.getPopupContext(marker),
                LevelRankingActivity.class);
        // The extra id carries the userid of the user field in the StageMarker2 data.
        intent.putExtra("id", ((StageMarker2) StageMarker.getDataForName(marker)).user.userid);
        // The activity is started from a context taken through a different accessor than the one
        // used to build the intent.
        StageMarker.getTitleContext(marker).startActivity(intent);
    }
}
