/*
 * Opens LevelRankingActivity for the user of a followed-ranking row, putting that user's userid
 * under "id".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.relation.followedranking.ListItem;

public class FollowedRankingLevelClickListener implements View.OnClickListener {

    final ListItem listItem;

    public FollowedRankingLevelClickListener(ListItem item) {
        listItem = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ListItem.peekContextD(listItem), LevelRankingActivity.class);
        // The row's data and its user must both be non-null, or the click throws before any
        // activity starts.
        intent.putExtra("id", ListItem.peekDataE(listItem).user.userid);
        ListItem.peekContextF(listItem).startActivity(intent);
    }
}
