/*
 * Dials the phone number of the point of interest behind an AMap marker, or shows a toast when
 * that number is empty.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.marker.grid.AmapMarker;

public class AmapMarkerCallClickListener implements View.OnClickListener {
    final AmapMarker marker;

    public AmapMarkerCallClickListener(AmapMarker marker) {
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // The marker data is cast to PoiMapItem for both the empty check and the call, so any
        // other data type makes the cast throw.
        if (!StringUtils.isEmpty(((PoiMapItem) AmapMarker.getDataForPhoto(marker))
                .poiitem.getTel())) {
            PhoneDialer.call(((PoiMapItem) AmapMarker.getDataForAddress(marker))
                    .poiitem.getTel());
        } else {
            ToastUtils.showToastMessage(R.string.marker_tele_empty);
        }
    }
}
