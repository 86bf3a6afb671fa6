/*
 * Reacts to events from InviteActivity's friend list. Clicking a user asks for confirmation, and
 * inviting happens only through InviteConfirmClickListener. Each completed load shows or hides the
 * activity's friend tip.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InviteActivity;
import com.evnenor.travel.app.view.team.invite.ListView;

import java.util.ArrayList;

public class InviteItemListener implements ListView.MemberListener {

    final InviteActivity activity;

    public InviteItemListener(InviteActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onMemberClick(View v, OnlineUser item) {

        DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_addmember_invite_confirm), new InviteConfirmClickListener(this, item));

    }

    @Override
    public void onMembersLoaded(ArrayList<OnlineUser> data) {

        // The tip is visible only for a non-empty list; a null or empty list hides it.
        if (data != null && data.size() > 0) {

            InviteActivity.getFriendTip(activity).setVisibility(View.VISIBLE);

        } else {

            InviteActivity.getFriendTip(activity).setVisibility(View.GONE);

        }

    }

}
