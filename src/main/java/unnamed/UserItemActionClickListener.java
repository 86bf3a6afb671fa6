/*
 * On tap, calls clone() on the Poi read through getItemModel, casts the result to UserMarker2 and
 * passes it to the marker source's onItemDetailClick. It is skipped when no marker source is set.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.UserListItem;

public class UserItemActionClickListener implements View.OnClickListener {
    final UserListItem listItem;

    public UserItemActionClickListener(UserListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (UserListItem.getMarkerSource(this.listItem) != null) {
            UserListItem.getMarkerSource(this.listItem).onItemDetailClick(view, (UserMarker2) ((Poi)UserListItem.getItemModel(this.listItem)).clone());
        }
    }
}
