/*
 * Message handler for the POI list screen. Message code 0 runs a nearby search with the flag true,
 * and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class PoiListHandler extends Handler {

    final PoiListActivity activity;

    public PoiListHandler(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            PoiListActivity.searchNearbyFor(this.activity, true);
            break;
        }
    }
}
