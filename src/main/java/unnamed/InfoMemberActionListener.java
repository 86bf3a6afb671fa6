/*
 * Handles taps on member entries in InfoActivity. A plain click opens HisInfoActivity for that
 * member, passed as "entity". A delete asks for confirmation first, and confirming hands the
 * member to RemoveMemberConfirmListener, which calls InfoActivity.updateTeam with the member's
 * userid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class InfoMemberActionListener implements TeamMemberView.MemberActionListener {

    final InfoActivity activity;

    public InfoMemberActionListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onMemberClick(View v, NearbyUser member) {

        Intent i = new Intent(activity, HisInfoActivity.class);

        i.putExtra("entity", member);

        activity.startActivity(i);

    }

    @Override
    public void onMemberDelete(View v, NearbyUser member) {

        DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_info_removemember_confirm), new RemoveMemberConfirmListener(this, member));

    }

}
