package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;
import com.evnenor.travel.app.view.strategy.publish.strategy.TitleView;

/**
 * Opens TitleActivity with the current title under "text". The result returns with code 2109.
 */
public class StrategyTitleClickListener implements View.OnClickListener {
    final TitleView titleView;

    public StrategyTitleClickListener(TitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        Activity act = (Activity) titleView.mContext;
        Intent intent = new Intent(act, TitleActivity.class);
        intent.putExtra("text", titleView.data.title);
        act.startActivityForResult(intent, 2109);
    }
}
