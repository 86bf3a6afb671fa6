package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.common.BrandActivity;

/**
 * Title bar back button of the brand picker: closes it without a choice (no result set).
 */
public class BrandCloseListener implements View.OnClickListener {

    final BrandActivity activity;

    public BrandCloseListener(final BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
