/*
 * On tap, reads the StageMarker2 from getItemState and passes its user to the marker source's
 * onUserActionClick. It does nothing when no marker source is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.StageListItem;

public class StageItemSelectClickListener implements View.OnClickListener {
    final StageListItem listItem;

    public StageItemSelectClickListener(StageListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (StageListItem.getMarkerSource(this.listItem) != null) {
            StageListItem.getMarkerSource(this.listItem).onUserActionClick(view, ((StageMarker2)StageListItem.getItemState(this.listItem)).user);
        }
    }
}
