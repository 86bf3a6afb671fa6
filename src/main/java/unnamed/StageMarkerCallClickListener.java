/*
 * Dials the phone number of the user attached to a stage marker's data.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.StageMarker;

public class StageMarkerCallClickListener implements View.OnClickListener {
    final StageMarker marker;

    public StageMarkerCallClickListener(StageMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // An empty number does nothing; no toast or other message is shown.
        if (!StringUtils.isEmpty(((StageMarker2) StageMarker.getDataForLevel(marker)).user.tele)) {
            PhoneDialer.call(((StageMarker2) StageMarker.getDataForScore(marker)).user.tele);
        }
    }
}
