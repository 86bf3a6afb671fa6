/*
 * Opens the title editor with the current title under the "text" key, for a result with request
 * code 2009.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;

class TitleClickListener implements View.OnClickListener {
    final PublishTitleView titleView;

    TitleClickListener(PublishTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void onClick(View v) {
        // The title view's context must be an Activity, or this cast throws ClassCastException.
        Activity act = (Activity) titleView.mContext;
        Intent intent = new Intent(act, TitleActivity.class);
        intent.putExtra("text", titleView.data.title);
        act.startActivityForResult(intent, 2009);
    }
}
