/*
 * Opens PoiDetailActivity for the point of interest behind an AMap marker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;
import com.evnenor.travel.app.view.marker.grid.AmapMarker;
import com.evnenor.travel.external.amap.PoiItem;

public class AmapMarkerPoiDetailClickListener implements View.OnClickListener {
    final AmapMarker marker;

    public AmapMarkerPoiDetailClickListener(AmapMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // The intent is built with one context taken from the marker and started from another;
        // both come from static accessors on AmapMarker.
        Intent intent = new Intent(AmapMarker.getMarkerContext(marker), PoiDetailActivity.class);
        // Under the key entity, a new PoiItem is built from the poiitem field of the PoiMapItem
        // data.
        intent.putExtra("entity", new PoiItem(((PoiMapItem) AmapMarker.getData(marker)).poiitem));
        AmapMarker.getHostContext(marker).startActivity(intent);
    }
}
