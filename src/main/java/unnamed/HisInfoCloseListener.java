/*
 * Click handler that ends its HisInfoActivity through finish, returning the user to the screen
 * beneath it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class HisInfoCloseListener implements View.OnClickListener {

    final HisInfoActivity activity;
    public HisInfoCloseListener(final HisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
