/*
 * Opens SearchActivity in voice mode from the index screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.SearchActivity;
import com.evnenor.travel.app.view.index.IndexView;

public class IndexVoiceSearchClickListener implements View.OnClickListener {
    final IndexView.StrategyView indexView;

    public IndexVoiceSearchClickListener(IndexView.StrategyView indexView) {
        this.indexView = indexView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(IndexView.StrategyView
                .getParentContext(indexView), SearchActivity.class);
        // The boolean extra voiceinput set to true is the only difference from the plain search
        // button.
        intent.putExtra("voiceinput", true);
        // The intent is built with one context accessor and started from another.
        IndexView.StrategyView.getOwnerContext(indexView).startActivity(intent);
    }
}
