/*
 * Routes the add menu's three choices to screens started for result: team creation through the
 * list activity's launch helper, and the random and regular navigation start screens directly. All
 * three use request code 1005, so the result handler cannot tell them apart by code alone.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.team.AddActivity;

class MenuItemListener implements AddMenuPopup.AddMenuListener {
	final MenuClickListener parent;

	MenuItemListener(MenuClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onTeamSelected(View item) {
		ListActivity.launchActivityForResult(parent.activity, AddActivity.class, 1005);
	}

	@Override
	public void onRandomSelected(View item) {
		Intent intent = new Intent(parent.activity.getBaseContext(), NavigateRandomActivity.class);
		parent.activity.startActivityForResult(intent, 1005);
	}

	@Override
	public void onNavigateSelected(View item) {
		Intent intent = new Intent(parent.activity.getBaseContext(), NavigateStartActivity.class);
		parent.activity.startActivityForResult(intent, 1005);
	}
}
