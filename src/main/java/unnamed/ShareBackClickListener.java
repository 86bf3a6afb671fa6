/*
 * Finishes the share screen when its back control is clicked, with no other state involved.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ShareActivity;

public class ShareBackClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareBackClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
