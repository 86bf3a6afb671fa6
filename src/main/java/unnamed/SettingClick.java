/*
 * Click handler that has the menu view open the settings screen. It does no login check first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.setting.SettingActivity;
import com.evnenor.travel.app.view.MenuView;

public class SettingClick implements View.OnClickListener {
    final MenuView menuView;

    public SettingClick(MenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        MenuView.startSettingActivity(menuView, SettingActivity.class);
    }
}
