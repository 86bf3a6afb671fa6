/*
 * Click handler that sets the type of the SvipActivity's apply data to 1. It then calls
 * updateTypeViews so the views match the new value.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipSetType1ClickListener implements View.OnClickListener {
    final SvipActivity activity;

    public SvipSetType1ClickListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SvipActivity.getApplyData(this.activity).type = 1;
        SvipActivity.updateTypeViews(this.activity);
    }
}
