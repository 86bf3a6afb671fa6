/*
 * Click handler that shows a confirmation dialog before ending navigation. Only the dialog's yes
 * button, handled by EndNavigateConfirmYesListener, stops guidance and finishes the session.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

public class EndNavigateConfirmListener implements View.OnClickListener {

    final NavigatingActivity activity;

    public EndNavigateConfirmListener(NavigatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showAlertDialog(this.activity, this.activity.getString(R.string.navigate_end_confirm), new EndNavigateConfirmYesListener(this));
    }
}
