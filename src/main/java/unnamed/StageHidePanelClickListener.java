/*
 * Click handler that hides a StageActivity's panel and its mask view together.
 * StageShowPanelClickListener sets the same two views back to VISIBLE.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageHidePanelClickListener implements View.OnClickListener {
    final StageActivity activity;

    public StageHidePanelClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StageActivity.getPanelView(this.activity).setVisibility(View.GONE);
        StageActivity.getPanelMaskView(this.activity).setVisibility(View.GONE);
    }
}
