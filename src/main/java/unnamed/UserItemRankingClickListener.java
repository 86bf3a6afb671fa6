/*
 * Opens LevelRankingActivity for the user marker's user, sending user.userid as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.list.UserListItem;

public class UserItemRankingClickListener implements View.OnClickListener {
    final UserListItem listItem;

    public UserItemRankingClickListener(UserListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent is built with getViewContext and started through getRootContext of the same
        // UserListItem.
        Intent intent = new Intent(UserListItem.getViewContext(this.listItem), LevelRankingActivity.class);
        intent.putExtra("id", ((UserMarker2) UserListItem.getItemValue(this.listItem)).user.userid);
        UserListItem.getRootContext(this.listItem).startActivity(intent);
    }
}
