/*
 * Asks for confirmation before the mark-all action. The click shows an alert dialog whose confirm
 * button is a CostLogMarkAllConfirmListener holding this listener.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;

public class CostLogMarkAllClickListener implements OnClickListener {

    final CostLogActivity activity;

    public CostLogMarkAllClickListener(CostLogActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAlertDialog(activity,
                activity.getString(R.string.message_markall_confirm),
                new CostLogMarkAllConfirmListener(this));
    }

}
