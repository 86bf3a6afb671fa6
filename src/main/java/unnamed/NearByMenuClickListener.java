/*
 * Toggles the sliding menu from the nearby screen's menu button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.slidingmenu.SlidingActivity;
import com.evnenor.travel.app.view.index.NearByView;

public class NearByMenuClickListener implements View.OnClickListener {
    final NearByView view;

    public NearByMenuClickListener(NearByView view) {
        this.view = view;
    }

    /**
     * The view's context must be a SlidingActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((SlidingActivity) view.getContext()).toggleMenu();
    }
}
