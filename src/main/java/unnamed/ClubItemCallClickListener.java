/*
 * Dials the telephone of the club marker's user when tapped, or shows the marker_tele_empty toast
 * when that number is empty.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.marker.list.ClubListItem;

public class ClubItemCallClickListener implements View.OnClickListener {
    final ClubListItem listItem;

    public ClubItemCallClickListener(ClubListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The check reads the ClubMarker2 through getItemPayload and the dial reads it through
        // getItemModel, both from the same list item.
        if(!StringUtils.isEmpty(((ClubMarker2) ClubListItem.getItemPayload(this.listItem)).user.tele))
            PhoneDialer.dial(((ClubMarker2) ClubListItem.getItemModel(this.listItem)).user.tele);
        else
            ToastUtils.showToastMessage(R.string.marker_tele_empty);
    }
}
