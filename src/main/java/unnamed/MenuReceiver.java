/*
 * Broadcast receiver that refreshes parts of a menu view. The unread-refresh action reloads
 * messages, the user-info-refresh action reloads user info, and any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.app.view.MenuView;

public class MenuReceiver extends BroadcastReceiver {
    final MenuView menuView;

    public MenuReceiver(MenuView view) {
        menuView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.evnenor.travel.ACTION_REFRESH_UNREAD".contentEquals(action)) {
            menuView.loadMessages();
        } else if ("com.evnenor.travel.ACTION_REFRESH_USERINFO".contentEquals(action)) {
            menuView.loadUserInfo();
        }
    }
}
