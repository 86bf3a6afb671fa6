/*
 * Opens SearchActivity from the index screen's search button.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.SearchActivity;
import com.evnenor.travel.app.view.index.IndexView;

public class IndexSearchClickListener implements View.OnClickListener {
    final IndexView.StrategyView indexView;

    public IndexSearchClickListener(IndexView.StrategyView indexView) {
        this.indexView = indexView;
    }

    @Override
    public void onClick(View v) {
        // Launches through the static startActivityOf helper with no extras, unlike the voice
        // search button, which sets voiceinput.
        IndexView.StrategyView.startActivityOf(indexView, SearchActivity.class);
    }
}
