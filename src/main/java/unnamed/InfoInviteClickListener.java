/*
 * Gates inviting on team size. A full team shows a toast instead, and otherwise InviteActivity
 * opens with the team under the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.app.activity.team.InviteActivity;

public class InfoInviteClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InfoInviteClickListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        if (InfoActivity.getTeam(activity).isFullTeam()) {

            // maxperson fills the placeholder in team_addmember_full; a team capped at 10 shows 10
            // in the message.
            InfoActivity.displayToast(activity, activity.getString(R.string.team_addmember_full,
                    InfoActivity.getTeam(activity).maxperson));

        } else {

            Intent intent = new Intent(activity, InviteActivity.class);

            intent.putExtra("entity", InfoActivity.getTeam(activity));

            // Started without a request code, so InfoActivity receives no result from the invite
            // screen.
            activity.startActivity(intent);

        }

    }

}
