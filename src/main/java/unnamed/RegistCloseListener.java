/*
 * Click handler that ends its RegistActivity through finish, returning the user to the screen
 * beneath it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.RegistActivity;

public class RegistCloseListener implements View.OnClickListener {

    final RegistActivity activity;
    public RegistCloseListener(final RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
