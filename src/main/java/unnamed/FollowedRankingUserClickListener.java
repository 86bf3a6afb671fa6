/*
 * Opens the profile screen for the user of a followed-ranking row, starting it from the row's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.relation.followedranking.ListItem;

public class FollowedRankingUserClickListener implements View.OnClickListener {

    final ListItem listItem;

    public FollowedRankingUserClickListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ListItem.peekContextA(listItem), HisInfoActivity.class);
        // The user object itself goes into "entity", not an id; if the row data is null this
        // throws.
        intent.putExtra("entity", ListItem.peekDataB(listItem).user);
        ListItem.peekContextC(listItem).startActivity(intent);
    }
}
