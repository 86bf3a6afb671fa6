/*
 * Click handler that has the menu view open the message list screen. It does no login check first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.ListActivity;
import com.evnenor.travel.app.view.MenuView;

public class MessageListClick implements View.OnClickListener {
    final MenuView menuView;

    public MessageListClick(MenuView view) {
        menuView = view;
    }

    @Override
    public void onClick(View v) {
        MenuView.startMessageActivity(menuView, ListActivity.class);
    }
}
