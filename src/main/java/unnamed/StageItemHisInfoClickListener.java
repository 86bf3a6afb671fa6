/*
 * Opens HisInfoActivity for the user behind a StageListItem, passing that user object as the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.list.StageListItem;

public class StageItemHisInfoClickListener implements View.OnClickListener {
    final StageListItem listItem;

    public StageItemHisInfoClickListener(StageListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent's context is getItemContext, while startActivity runs on getHostContext. A
        // non-StageMarker2 item makes the cast throw ClassCastException.
        Intent intent = new Intent(StageListItem.getItemContext(this.listItem), HisInfoActivity.class);
        intent.putExtra("entity", ((StageMarker2)StageListItem.getItemData(this.listItem)).user);
        StageListItem.getHostContext(this.listItem).startActivity(intent);
    }
}
