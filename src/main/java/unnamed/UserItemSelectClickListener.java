/*
 * On tap, reads the UserMarker2 from getItemPayload and passes its user to the marker source's
 * onUserActionClick. It does nothing without a marker source.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.marker.list.UserListItem;

public class UserItemSelectClickListener implements View.OnClickListener {
    final UserListItem listItem;

    public UserItemSelectClickListener(UserListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        if (UserListItem.getMarkerSource(this.listItem) != null) {
            UserListItem.getMarkerSource(this.listItem).onUserActionClick(view, ((UserMarker2)UserListItem.getItemPayload(this.listItem)).user);
        }
    }
}
