/*
 * Click handler that forwards each tap straight to SvipActivity.performAction on the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipActionClickListener implements View.OnClickListener {
    final SvipActivity activity;

    public SvipActionClickListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SvipActivity.performAction(this.activity);
    }
}
