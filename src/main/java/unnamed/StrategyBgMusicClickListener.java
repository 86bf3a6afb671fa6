package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.BgmusicActivity;
import com.evnenor.travel.app.view.strategy.publish.strategy.TitleView;

/**
 * Opens BgmusicActivity with the current music under "entity". The result returns with code 2110.
 */
public class StrategyBgMusicClickListener implements View.OnClickListener {
    final TitleView titleView;

    public StrategyBgMusicClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        Activity act = (Activity) titleView.mContext;
        Intent intent = new Intent(act, BgmusicActivity.class);
        intent.putExtra("entity", titleView.data.bgmusic);
        act.startActivityForResult(intent, 2110);
    }
}
