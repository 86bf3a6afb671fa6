/*
 * Click handler that opens the strategy list screen, but only after the session's login check
 * passes for the menu view's context.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.app.view.MenuView;

public class StrategyListClick implements View.OnClickListener {
    final MenuView menuView;

    public StrategyListClick(MenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.get().trylogin(MenuView.getContextForStrategy(menuView))) {
            MenuView.startStrategyActivity(menuView, MyListActivity.class);
        }
    }
}
