/*
 * Side-menu handler that starts the level ranking screen through startActivityD. There is no login
 * check first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.view.MenuView;

public class MenuLevelRankingClickListener implements View.OnClickListener {

    final MenuView menu;

    public MenuLevelRankingClickListener(MenuView menu){
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        MenuView.startActivityD(menu, LevelRankingActivity.class);
    }
}
