/*
 * Runs handler messages for InfoActivity on the handler's thread. A message with what equal to 0
 * reloads the team through InfoActivity.loadTeamInfo, and every other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoMessageHandler extends Handler {

    final InfoActivity activity;

    public InfoMessageHandler(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                InfoActivity.loadTeamInfo(activity);
                break;
            default:
                break;
        }
    }

}
