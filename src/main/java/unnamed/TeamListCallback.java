/*
 * Actions on the team list. A row tap opens DetailActivity for joined teams and InfoActivity
 * otherwise. A logo tap always opens DetailActivity. The action button runs the join flow behind a
 * login check.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.app.view.team.index.ListView;

public class TeamListCallback implements ListView.ItemActionListener {

	final ListView listView;

	public TeamListCallback(ListView list) {
		listView = list;
	}

	@Override
	public void onItemClick(View view, Team team) {
        // Only the joined value takes this branch; every other relation value opens InfoActivity.
        if(team.relation == Team.JoinState.joined.getValue()){
            Intent intent = new Intent(ListView.getViewContext(listView), DetailActivity.class);
            intent.putExtra("entity", team);
            ListView.getHostContext(listView).startActivity(intent);
        }else{
            Intent intent = new Intent(ListView.getParentContext(listView), InfoActivity.class);
            intent.putExtra("entity",team);
            ListView.getOwnerContext(listView).startActivity(intent);
        }
	}

	@Override
	public void onItemAction(View view, Team team) {
        // Nothing happens unless trylogin returns true for the list's context.
        if(UserSession.get().trylogin(ListView.getRootContext(listView))){
            // The join dialog is created once, kept on the ListView through its adapter accessors,
            // and reused on later taps.
            if(ListView.getAdapter(listView) == null){
                ListView.setAdapter(listView, new TeamJoinDialog(ListView.getActivityContext(listView)));
            }
            // The listener is replaced on each tap, so a submitted reason applies to the team
            // tapped most recently.
            ListView.getAdapter(listView).setOnJoinListener(new JoinReasonCallback(this, team));
            ListView.getAdapter(listView).show();
        }
	}

    @Override
    public void onItemLogoClick(View view, Team team) {
        Intent intent = new Intent(ListView.getFragmentContext(listView), DetailActivity.class);
        intent.putExtra("entity", team);
        ListView.getAppContext(listView).startActivity(intent);
    }
}
