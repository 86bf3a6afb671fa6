package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoTextCallback implements TeamJoinDialog.OnJoinListener {

    final InfoActivity activity;

    public InfoTextCallback(InfoActivity activity) {

        this.activity = activity;

    }

    /**
     * Text entered in the join dialog goes to the join request as the reason.
     */
    @Override
    public void onJoin(View view, String text) {

        InfoActivity.joinTeam(activity, text);

    }

}
