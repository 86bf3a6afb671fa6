package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

/**
 * Runs when the quit prompt is confirmed, and calls leaveTeam on the activity.
 */
class QuitConfirmListener implements View.OnClickListener {

    final InfoActionClickListener owner;

    QuitConfirmListener(InfoActionClickListener owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        InfoActivity.leaveTeam(owner.activity);

    }

}
