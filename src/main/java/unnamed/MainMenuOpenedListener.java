/*
 * Sliding-menu listener that refreshes the menu view returned by MainActivity.menuViewOf each time
 * the menu reports it has opened.
 */
package unnamed;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class MainMenuOpenedListener implements SlidingMenu.OpenedListener {

    final MainActivity activity;

    public MainMenuOpenedListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        MainActivity.menuViewOf(this.activity).refresh();
    }
}
