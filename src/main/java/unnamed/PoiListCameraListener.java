/*
 * Keeps the map's zoom buttons in step with the camera. After each camera move finishes, zoom out
 * is disabled at the map's minimum zoom and zoom in at its maximum; otherwise both are enabled.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListCameraListener implements AMap.OnCameraChangeListener {

    final PoiListActivity activity;

    public PoiListCameraListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // The comparison is exact float equality against the map's zoom limits.
        if (PoiListActivity.getMap(this.activity).getMinZoomLevel() == position.zoom) {
            PoiListActivity.getZoomOutView(this.activity).setEnabled(false);
        } else {
            PoiListActivity.getZoomOutView(this.activity).setEnabled(true);
        }
        if (PoiListActivity.getMap(this.activity).getMaxZoomLevel() == position.zoom) {
            PoiListActivity.getZoomInView(this.activity).setEnabled(false);
        } else {
            PoiListActivity.getZoomInView(this.activity).setEnabled(true);
        }
    }
}
