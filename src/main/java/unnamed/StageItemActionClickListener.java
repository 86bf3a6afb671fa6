/*
 * On tap, calls clone() on the item's Poi, casts the result to StageMarker2 and hands it to the
 * marker source's onItemDetailClick. The tap is ignored when the StageListItem has no marker
 * source.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.StageListItem;

public class StageItemActionClickListener implements View.OnClickListener {
    final StageListItem listItem;

    public StageItemActionClickListener(StageListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (StageListItem.getMarkerSource(this.listItem) != null) {
            StageListItem.getMarkerSource(this.listItem).onItemDetailClick(view, (StageMarker2) ((Poi)StageListItem.getItemExtra(this.listItem)).clone());
        }
    }
}
