/*
 * On tap, calls clone() on the item's Poi, casts the result to PoiMapItem and passes it to the
 * marker source's onItemDetailClick. A missing marker source makes the tap a no-op.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.AmapListItem;

public class AmapListItemActionListener implements View.OnClickListener {
    final AmapListItem listItem;

    public AmapListItemActionListener(AmapListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (AmapListItem.getMarkerSource(this.listItem) != null) {
            AmapListItem.getMarkerSource(this.listItem).onItemDetailClick(view, (PoiMapItem) ((Poi)AmapListItem.getItemExtra(this.listItem)).clone());
        }
    }
}
