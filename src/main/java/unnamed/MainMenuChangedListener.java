/*
 * Sliding-menu listener that, on each change, calls notifyDataSetChanged on the object returned by
 * MainActivity.indexViewOf.
 */
package unnamed;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

public class MainMenuChangedListener implements SlidingMenu.ChangedListener {

    final MainActivity activity;

    public MainMenuChangedListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        MainActivity.indexViewOf(this.activity).notifyDataSetChanged();
    }
}
