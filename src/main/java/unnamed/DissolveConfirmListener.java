package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

/**
 * Runs when the dissolve prompt is confirmed, and calls dissolveTeam on the activity.
 */
class DissolveConfirmListener implements View.OnClickListener {

    final InfoActionClickListener owner;

    DissolveConfirmListener(InfoActionClickListener owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        InfoActivity.dissolveTeam(owner.activity);

    }

}
