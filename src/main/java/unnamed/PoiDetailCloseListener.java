/*
 * Click handler that closes the POI detail screen by finishing its activity, with no other state
 * change.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;

public class PoiDetailCloseListener implements View.OnClickListener {

    final PoiDetailActivity activity;

    public PoiDetailCloseListener(PoiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
