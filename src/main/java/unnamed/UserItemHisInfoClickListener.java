/*
 * Opens HisInfoActivity for the user behind a UserListItem, passing that user object as the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.list.UserListItem;

public class UserItemHisInfoClickListener implements View.OnClickListener {
    final UserListItem listItem;

    public UserItemHisInfoClickListener(UserListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent uses getItemContext, and startActivity runs on getHostContext. A
        // non-UserMarker2 item makes the cast throw ClassCastException.
        Intent intent = new Intent(UserListItem.getItemContext(this.listItem), HisInfoActivity.class);
        intent.putExtra("entity", ((UserMarker2)UserListItem.getItemData(this.listItem)).user);
        UserListItem.getHostContext(this.listItem).startActivity(intent);
    }
}
