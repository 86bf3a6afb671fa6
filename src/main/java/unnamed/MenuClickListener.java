/*
 * Shows the add menu popup above the list screen's start button, creating the AddMenuPopup once
 * and reusing it on later clicks.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ListActivity;

public class MenuClickListener implements View.OnClickListener {
	final ListActivity activity;
	
	public MenuClickListener(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View item) {
		if (ListActivity.getDataLoader(activity) == null) {
			ListActivity.setDataLoader(activity, new AddMenuPopup(activity));
		}
		// A new MenuItemListener is set on every click, replacing the previous one.
		ListActivity.getDataLoader(activity).setListener(new MenuItemListener(this));
		ListActivity.getDataLoader(activity).showAbove(ListActivity.getStartButton(activity));
	}
}
