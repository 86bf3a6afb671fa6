/*
 * Click handler that makes a StageActivity's panel and its mask view visible together. It is the
 * reverse of StageHidePanelClickListener, which sets both to GONE.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageShowPanelClickListener implements View.OnClickListener {
    final StageActivity activity;

    public StageShowPanelClickListener(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StageActivity.getPanelView(this.activity).setVisibility(View.VISIBLE);
        StageActivity.getPanelMaskView(this.activity).setVisibility(View.VISIBLE);
    }
}
