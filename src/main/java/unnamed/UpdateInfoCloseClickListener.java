/*
 * Click handler that closes the UpdateInfoActivity with finish, without setting any result for the
 * caller.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

public class UpdateInfoCloseClickListener implements View.OnClickListener {
    final UpdateInfoActivity activity;

    public UpdateInfoCloseClickListener(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
