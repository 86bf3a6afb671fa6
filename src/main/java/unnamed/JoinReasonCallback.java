/*
 * Binds one team to the join dialog, so a submitted reason goes to the team list's requestMembers
 * for that team.
 */
package unnamed;

import android.view.View;

class JoinReasonCallback implements TeamJoinDialog.OnJoinListener{
    final TeamListCallback owner;
    final Team team;
    JoinReasonCallback(TeamListCallback o, Team t){
        owner = o;
        team = t;
    }
    @Override
    public void onJoin(View view, String reason) {
        owner.listView.requestMembers(team, reason);
    }
}
