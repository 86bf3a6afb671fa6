/*
 * Side-menu handler that opens the friend screen with "index" 1. The screen starts only when
 * trylogin on the menu's context returns true. The menu is read through getContextA, getContextB
 * and getContextC.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuFollowingClickListener implements View.OnClickListener {

    final MenuView menu;

    public MenuFollowingClickListener(MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().trylogin(MenuView.getContextA(menu))) {
            Intent intent=new Intent(MenuView.getContextB(menu),FriendActivity.class);
            intent.putExtra("index", 1);
            MenuView.getContextC(menu).startActivity(intent);
        }
    }
}
