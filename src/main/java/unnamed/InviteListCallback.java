/*
 * Relays member clicks to the ListView's own listener, but only when one is set. The
 * members-loaded notification is accepted and ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.team.invite.ListView;

import java.util.ArrayList;

public class InviteListCallback implements ListView.MemberListener{

    final ListView listView;

    public InviteListCallback(ListView view){
        listView = view;
    }

    @Override
    public void onMemberClick(View view, OnlineUser u) {
        if(ListView.getListener(listView) != null) {
            ListView.getListener(listView).onMemberClick(view, u);
        }
    }

    @Override
    public void onMembersLoaded(ArrayList<OnlineUser> users) {

    }
}
