/*
 * On tap, calls clone() on the item's Poi, casts the result to ClubMarker2 and passes it to the
 * marker source's onItemDetailClick. Nothing happens when the list item has no marker source.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.ClubListItem;

public class ClubItemActionClickListener implements View.OnClickListener {
    final ClubListItem listItem;

    public ClubItemActionClickListener(ClubListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (ClubListItem.getMarkerSource(this.listItem) != null) {
            ClubListItem.getMarkerSource(this.listItem).onItemDetailClick(view, (ClubMarker2) ((Poi)ClubListItem.getItemExtra(this.listItem)).clone());
        }
    }
}
