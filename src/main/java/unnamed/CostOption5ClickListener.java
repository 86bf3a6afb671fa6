/*
 * Selects the fifth preset amount: it checks Chk10, unchecks the other five boxes and empties the
 * Tvother field, so only one amount source is active.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostActivity;

public class CostOption5ClickListener implements OnClickListener {

    final CostActivity activity;

    public CostOption5ClickListener(CostActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        CostActivity.getChk1(activity).setChecked(false);
        CostActivity.getChk2(activity).setChecked(false);
        CostActivity.getChk3(activity).setChecked(false);
        CostActivity.getChk5(activity).setChecked(false);
        CostActivity.getChk10(activity).setChecked(true);
        CostActivity.getChk20(activity).setChecked(false);
        // The field ends up empty, so a watcher that acts only on non-empty text leaves the box
        // just checked alone.
        CostActivity.getTvother(activity).setText("");
    }

}
