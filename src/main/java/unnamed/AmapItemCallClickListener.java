/*
 * Handles a tap on the call control of an AmapListItem: the PoiMapItem's telephone is dialed when
 * it is not empty, and the marker_tele_empty toast is shown otherwise.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.marker.list.AmapListItem;

public class AmapItemCallClickListener implements View.OnClickListener {
    final AmapListItem listItem;

    public AmapItemCallClickListener(AmapListItem listitem) {
        this.listItem = listitem;
    }
    @Override
    public void onClick(View view) {
        // The emptiness check reads the PoiMapItem through getItemValue, while the dial reads it
        // through getItemPayload.
        if(!StringUtils.isEmpty(((PoiMapItem) AmapListItem.getItemValue(listItem)).poiitem.getTel()))
            PhoneDialer.dial(((PoiMapItem) AmapListItem.getItemPayload(this.listItem)).poiitem.getTel());
        else
            ToastUtils.showToastMessage(R.string.marker_tele_empty);
    }
}
