/*
 * Side-menu handler that starts the friend screen through startActivityG. It runs only when
 * trylogin with the menu's getContextI returns true.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuFriendLoginClickListener implements View.OnClickListener {

	final MenuView menu;

	public MenuFriendLoginClickListener(MenuView menu){
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		if (UserSession.get().trylogin(MenuView.getContextI(menu))) {
			MenuView.startActivityG(menu, FriendActivity.class);
		}
	}
}
