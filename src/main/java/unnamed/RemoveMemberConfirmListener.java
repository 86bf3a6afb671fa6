/*
 * Runs once removing a member is confirmed. It passes the userid of the member captured when the
 * prompt opened to InfoActivity.updateTeam for the owner's activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

class RemoveMemberConfirmListener implements View.OnClickListener {

    final InfoMemberActionListener owner;
    final NearbyUser member;

    RemoveMemberConfirmListener(InfoMemberActionListener owner, NearbyUser member) {

        this.owner = owner;

        this.member = member;

    }

    @Override
    public void onClick(View v) {

        InfoActivity.updateTeam(owner.activity, member.userid);

    }

}
