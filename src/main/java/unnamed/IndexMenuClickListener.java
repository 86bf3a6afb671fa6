/*
 * Toggles the sliding menu when the index screen's menu button is clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.slidingmenu.SlidingActivity;
import com.evnenor.travel.app.view.index.IndexView;

public class IndexMenuClickListener implements View.OnClickListener {
    final IndexView.StrategyView indexView;

    public IndexMenuClickListener(IndexView.StrategyView indexView) {
        this.indexView = indexView;
    }

    /**
     * The host context must be a SlidingActivity; any other context makes the cast throw.
     */
    @Override
    public void onClick(View v) {
        ((SlidingActivity) IndexView.StrategyView.getHostContext(indexView)).toggleMenu();
    }
}
