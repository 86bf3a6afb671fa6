/*
 * Forwards a detail click on an AMap marker to the marker's listener through onItemDetailClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.AmapMarker;

public class AmapMarkerDetailClickListener implements View.OnClickListener {
    final AmapMarker marker;

    public AmapMarkerDetailClickListener(AmapMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        if (AmapMarker.getListenerOf(marker) != null) {
            // Passes the object that clone() returns on the PoiMapItem data rather than the stored
            // instance; nothing happens when no listener is set.
            AmapMarker.getListenerOf(marker).onItemDetailClick(v,
                    (PoiMapItem) ((PoiMapItem) AmapMarker.getDataForNavigate(marker)).clone());
        }
    }
}
