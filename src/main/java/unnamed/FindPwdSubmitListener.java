/*
 * Click handler that hands the submit tap to FindPwdActivity.submitForm for the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.FindPwdActivity;

public class FindPwdSubmitListener implements View.OnClickListener {

    final FindPwdActivity activity;
    public FindPwdSubmitListener(final FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FindPwdActivity.submitForm(activity);
    }
}
