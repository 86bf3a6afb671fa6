/*
 * Opens the background music picker from the title view, passing the journal's current music entry
 * under the "entity" key and request code 2010 for the returned result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.BgmusicActivity;

class BgMusicClickListener implements View.OnClickListener {
    final PublishTitleView titleView;

    BgMusicClickListener(PublishTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // The title view's context must be an Activity, or this cast throws ClassCastException.
        Activity act = (Activity) titleView.mContext;
        Intent intent = new Intent(act, BgmusicActivity.class);
        intent.putExtra("entity", titleView.data.bgmusic);
        act.startActivityForResult(intent, 2010);
    }
}
