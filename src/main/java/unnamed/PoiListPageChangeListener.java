/*
 * Keeps the map selection in step with the item pager: paging to index n selects the nth marker,
 * with the last argument false.
 */
package unnamed;

import com.amap.api.maps.model.Marker;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.view.marker.grid.ViewPager;

public class PoiListPageChangeListener implements ViewPager.OnIndexChangeListener {

    final PoiListActivity activity;

    public PoiListPageChangeListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        // Does nothing while the list is being updated, when markers are null, or when the index
        // is past the end. For example, with 3 markers, index 3 is ignored.
        if (!PoiListActivity.isUpdatingList(this.activity)) {
            if (PoiListActivity.getMarkers(this.activity) != null && index < PoiListActivity.getMarkers(this.activity).size()) {
                PoiListActivity.selectMarkerFor(this.activity, (Marker) PoiListActivity.getMarkers(this.activity).get(index), false);
            }
        }
    }
}
