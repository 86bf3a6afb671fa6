/*
 * Opens LevelRankingActivity for the stage marker's user, sending user.userid as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.marker.list.StageListItem;

public class StageItemRankingClickListener implements View.OnClickListener {
    final StageListItem listItem;

    public StageItemRankingClickListener(StageListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent is built with getViewContext and launched through getRootContext of the same
        // StageListItem.
        Intent intent = new Intent(StageListItem.getViewContext(this.listItem), LevelRankingActivity.class);
        intent.putExtra("id", ((StageMarker2) StageListItem.getItemValue(this.listItem)).user.userid);
        StageListItem.getRootContext(this.listItem).startActivity(intent);
    }
}
