/*
 * Side-menu handler that opens the friend screen with "index" 2. The screen starts only when
 * trylogin on the menu's context returns true. The menu is read through getContextD, getContextE
 * and getContextF.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuFollowersClickListener implements View.OnClickListener {

    final MenuView menu;

    public MenuFollowersClickListener(MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().trylogin(MenuView.getContextD(menu))) {
            Intent intent=new Intent(MenuView.getContextE(menu),FriendActivity.class);
            intent.putExtra("index", 2);
            MenuView.getContextF(menu).startActivity(intent);
        }
    }
}
