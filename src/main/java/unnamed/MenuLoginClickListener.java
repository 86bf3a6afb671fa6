/*
 * Side-menu handler for the login entry. A logged-in session opens the user info screen through
 * startActivityA. Otherwise it opens the login screen through startActivityB.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuLoginClickListener implements View.OnClickListener {

    final MenuView menu;

    public MenuLoginClickListener(MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().isLogin()) {
            MenuView.startActivityA(menu, UserInfoActivity.class);
        } else {
            MenuView.startActivityB(menu, LoginActivity.class);
        }
    }
}
