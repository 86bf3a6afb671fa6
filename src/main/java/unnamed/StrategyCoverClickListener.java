package unnamed;

import android.view.View;

import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.app.view.strategy.publish.strategy.TitleView;

/**
 * Picks the cover of a strategy or review in AlbumActivity. Request code 2111 marks the result as
 * the cover in the editor's onActivityResult.
 */
public class StrategyCoverClickListener implements View.OnClickListener {
    final TitleView titleView;

    public StrategyCoverClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        titleView.startActivityForResult(AlbumActivity.class, 2111);
    }
}
