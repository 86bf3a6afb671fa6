/*
 * On tap, reads the ClubMarker2 from getItemState and passes its user to the marker source's
 * onUserActionClick. It is skipped when no marker source is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.ClubListItem;

public class ClubItemSelectClickListener implements View.OnClickListener {
    final ClubListItem listItem;

    public ClubItemSelectClickListener(ClubListItem listitem) {
        this.listItem = listitem;
    }

    @Override
    public void onClick(View view) {
        if (ClubListItem.getMarkerSource(this.listItem) != null) {
            ClubListItem.getMarkerSource(this.listItem).onUserActionClick(view, ((ClubMarker2) ClubListItem.getItemState(this.listItem)).user);
        }
    }
}
