/*
 * Chooses what InfoActivity's main action button does from the team's relation. If the relation
 * equals the unjoin value, showActionDialog is called. The captain is asked to confirm dissolving
 * and any other member is asked to confirm quitting. The confirm listeners then call dissolveTeam
 * or leaveTeam on the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoActionClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InfoActionClickListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        if (InfoActivity.getTeam(activity).relation == Team.JoinState.unjoin.getValue()) {

            InfoActivity.showActionDialog(activity);

        } else if (InfoActivity.getTeam(activity).isCaptain()) {

            DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_info_dissolve_confirm), new DissolveConfirmListener(this));

        } else {

            DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_info_quit_confirm), new QuitConfirmListener(this));

        }

    }

}
