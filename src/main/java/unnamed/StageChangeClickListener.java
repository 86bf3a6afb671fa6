/*
 * Click handler for a StageActivity view. It hides the soft keyboard, then opens ChangeActivity
 * through StageActivity.openForResult with request code 1011.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StageChangeClickListener implements View.OnClickListener {
    final StageActivity activity;

    public StageChangeClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiUtils.hideKeyboard(this.activity);
        StageActivity.openForResult(this.activity, ChangeActivity.class, 1011);
    }
}
