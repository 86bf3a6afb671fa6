package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoTextCallback implements TeamJoinDialog.OnJoinListener {

    final InfoActivity activity;

    public InfoTextCallback(InfoActivity activity) {

        this.activity = activity;

    }

    /**
     * Text entered in the join dialog goes to addMember unchanged.
     */
    @Override
    public void onJoin(View view, String text) {

        activity.addMember(text);

    }

}
