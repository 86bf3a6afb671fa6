/*
 * Click handler that hands the submit tap to RegistActivity.invokeSubmitRegist for the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.RegistActivity;

public class RegistSubmitListener implements View.OnClickListener {

    final RegistActivity activity;
    public RegistSubmitListener(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegistActivity.invokeSubmitRegist(activity);
    }
}
