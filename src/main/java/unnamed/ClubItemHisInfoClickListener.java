/*
 * Opens HisInfoActivity for the user behind a ClubListItem, passing that user object as the
 * "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.marker.list.ClubListItem;

public class ClubItemHisInfoClickListener implements View.OnClickListener {
    final ClubListItem listItem;

    public ClubItemHisInfoClickListener(ClubListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The intent's context comes from getItemContext, while startActivity runs on
        // getHostContext. A non-ClubMarker2 item makes the cast throw ClassCastException.
        Intent intent = new Intent(ClubListItem.getItemContext(this.listItem), HisInfoActivity.class);
        intent.putExtra("entity", ((ClubMarker2)ClubListItem.getItemData(this.listItem)).user);
        ClubListItem.getHostContext(this.listItem).startActivity(intent);
    }
}
