/*
 * Forwards a collect click on an AMap marker to the marker's listener through onItemActionClick,
 * passing the marker data cast to Poi.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.AmapMarker;

public class AmapMarkerCollectClickListener implements View.OnClickListener {
    final AmapMarker marker;

    public AmapMarkerCollectClickListener(AmapMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // When the marker has no listener, the click is ignored.
        if (AmapMarker.getListenerOf(marker) != null) {
            AmapMarker.getListenerOf(marker).onItemActionClick(v,
                    (Poi) AmapMarker.getDataForDistance(marker));
        }
    }
}
