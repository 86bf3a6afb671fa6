/*
 * Click handler that closes the SvipActivity by calling finish, without setting any result for the
 * caller.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipCloseClickListener implements View.OnClickListener {
    final SvipActivity activity;

    public SvipCloseClickListener(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
