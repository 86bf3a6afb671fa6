/*
 * Click handler that opens the navigation list screen, but only after the session's login check
 * passes for the menu view's context.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.app.view.MenuView;

public class NavigateClick implements View.OnClickListener {
    final MenuView menuView;

    public NavigateClick(MenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().trylogin(MenuView.getContextForNavigate(menuView))) {
            MenuView.startNavigateActivity(menuView, ListActivity.class);
        }
    }
}
