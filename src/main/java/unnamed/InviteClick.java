/*
 * Click handler that has the menu view start the invite screen. It does no login check before
 * doing so.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.InviteActivity;
import com.evnenor.travel.app.view.MenuView;

public class InviteClick implements View.OnClickListener {
    final MenuView menuView;

    public InviteClick(MenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        MenuView.startInviteActivity(menuView, InviteActivity.class);
    }
}
