/*
 * Click handler on the navigating screen that asks for confirmation before cancelling. The
 * dialog's yes button is wired to CancelConfirmYesListener, which does the actual cancel and
 * close.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

public class CancelConfirmListener implements View.OnClickListener {

    final NavigatingActivity activity;

    public CancelConfirmListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAlertDialog(this.activity, this.activity.getString(R.string.navigate_cancel_confirm), new CancelConfirmYesListener(this));
    }
}
