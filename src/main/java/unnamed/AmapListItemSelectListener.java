/*
 * On tap, casts the list item's state to Poi and passes it to the marker source's
 * onItemActionClick. The tap is ignored when no marker source is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.AmapListItem;

public class AmapListItemSelectListener implements View.OnClickListener {
    final AmapListItem listItem;

    public AmapListItemSelectListener(AmapListItem listitem) {
        this.listItem = listitem;
    }

    @Override
    public void onClick(View view) {
        if (AmapListItem.getMarkerSource(this.listItem) != null) {
            AmapListItem.getMarkerSource(this.listItem).onItemActionClick(view, (Poi) AmapListItem.getItemState(this.listItem));
        }
    }
}
