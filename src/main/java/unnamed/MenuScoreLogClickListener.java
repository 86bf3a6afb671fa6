/*
 * Side-menu handler that starts the score log screen through startActivityC, without a login
 * check.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.ScoreLogActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuScoreLogClickListener implements View.OnClickListener {

    final MenuView menu;

    public MenuScoreLogClickListener(MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        MenuView.startActivityC(menu, ScoreLogActivity.class);
    }
}
