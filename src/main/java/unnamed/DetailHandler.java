/*
 * Handler that, for message 0, asks the detail screen to query team locations again; the location
 * callbacks post that message with a delay to poll, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailHandler extends Handler {
    final DetailActivity activity;

    public DetailHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                DetailActivity.callQueryTeamLocations(this.activity);
                break;
        }
    }

}
