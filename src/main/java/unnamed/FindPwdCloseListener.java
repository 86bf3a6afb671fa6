/*
 * Click handler that ends its FindPwdActivity through finish, returning the user to the screen
 * beneath it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.FindPwdActivity;

public class FindPwdCloseListener implements View.OnClickListener {

    final FindPwdActivity activity;
    public FindPwdCloseListener(final FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
