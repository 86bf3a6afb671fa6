/*
 * Dials the phone number of the POI shown on the detail screen.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;

public class PoiDetailCallListener implements View.OnClickListener {

    final PoiDetailActivity activity;

    public PoiDetailCallListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the number is empty, the 'telephone empty' toast is shown instead of dialing.
        if (!StringUtils.isEmpty(PoiDetailActivity.getPoiItem(this.activity).tele)) {
            PhoneDialer.dial(PoiDetailActivity.getPoiItem(this.activity).tele);
        } else {
            ToastUtils.showToastMessage(R.string.marker_tele_empty);
        }
    }
}
