/*
 * Opens HisInfoActivity for the item of a user row, passing it as the Serializable "entity" extra
 * and starting the activity from the row's owner context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.nearby.UserItem;

import java.io.Serializable;

public class UserItemClickListener implements View.OnClickListener {

    final UserItem userItem;

    public UserItemClickListener(UserItem item) {
        userItem = item;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(UserItem.readContext(userItem), HisInfoActivity.class);
        intent.putExtra("entity", (Serializable) UserItem.readItem(userItem));
        UserItem.readOwnerContext(userItem).startActivity(intent);
    }
}
