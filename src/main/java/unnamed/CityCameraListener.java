/*
 * Reloads points of interest each time the map camera comes to rest at a new center. The stored
 * user position is compared with the camera target and, if it is absent or differs, it is replaced
 * and passed to loadPoiAt.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.evnenor.travel.app.view.nearby.CityView;

public class CityCameraListener implements AMap.OnCameraChangeListener {

    final CityView.CityContent holder;

    public CityCameraListener(CityView.CityContent holder) {
        this.holder = holder;
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {

        // Compares doubles exactly, so any change in either coordinate triggers a reload, while
        // settling on the same center skips it.
        if ((CityView.CityContent.readUserLatLng(holder) == null)
                || (arg0.target.latitude != CityView.CityContent.readUserLatLng(holder).latitude)
                || (arg0.target.longitude != CityView.CityContent.readUserLatLng(holder).longitude)) {
            CityView.CityContent.setUserLatLng(holder,arg0.target);
            CityView.CityContent.loadPoiAt(holder, CityView.CityContent.readUserLatLng(holder).latitude, CityView.CityContent.readUserLatLng(holder).longitude);
        }

    }
}
