/*
 * Opens LevelRankingActivity for the club marker's user, sending user.userid as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.list.ClubListItem;

public class ClubItemRankingClickListener implements View.OnClickListener {
    final ClubListItem listItem;

    public ClubItemRankingClickListener(ClubListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent is built with getViewContext and launched through getRootContext; both come
        // from the same ClubListItem.
        Intent intent = new Intent(ClubListItem.getViewContext(this.listItem), LevelRankingActivity.class);
        intent.putExtra("id", ((ClubMarker2) ClubListItem.getItemValue(this.listItem)).user.userid);
        ClubListItem.getRootContext(this.listItem).startActivity(intent);
    }
}
