/*
 * Click handler that ends its StageActivity through finish, returning the user to the screen
 * beneath it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.StageActivity;

public class StageCloseListener implements View.OnClickListener {

    final StageActivity activity;
    public StageCloseListener(final StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
