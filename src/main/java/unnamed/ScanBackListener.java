package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.common.ScanActivity;

/**
 * Title-bar back of the QR scanner: closes it.
 */
public class ScanBackListener implements View.OnClickListener {

    final ScanActivity activity;

    public ScanBackListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
