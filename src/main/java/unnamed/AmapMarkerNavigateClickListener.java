/*
 * Forwards a navigate click on an AMap marker to the marker's listener through
 * onItemNavigateClick, passing the marker data cast to Poi.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.grid.AmapMarker;

public class AmapMarkerNavigateClickListener implements View.OnClickListener {
    final AmapMarker marker;

    public AmapMarkerNavigateClickListener(AmapMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the marker has no listener.
        if (AmapMarker.getListenerOf(marker) != null) {
            AmapMarker.getListenerOf(marker).onItemNavigateClick(v,
                    (Poi) AmapMarker.getDataForName(marker));
        }
    }
}
