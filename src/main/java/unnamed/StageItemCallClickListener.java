/*
 * Dials the telephone of the stage marker's user when tapped, or shows the marker_tele_empty toast
 * when that number is empty.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.marker.list.StageListItem;

public class StageItemCallClickListener implements View.OnClickListener {
    final StageListItem listItem;

    public StageItemCallClickListener(StageListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The check reads the StageMarker2 through getItemPayload, and the dial reads it through
        // getItemModel.
        if(!StringUtils.isEmpty(((StageMarker2) StageListItem.getItemPayload(this.listItem)).user.tele))
            PhoneDialer.dial(((StageMarker2) StageListItem.getItemModel(this.listItem)).user.tele);
        else
            ToastUtils.showToastMessage(R.string.marker_tele_empty);
    }
}
