/*
 * Click handler that closes the last user screen by finishing its activity, with no other state
 * change.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.nearby.LastUserActivity;

public class LastUserCloseListener implements View.OnClickListener {

    final LastUserActivity activity;

    public LastUserCloseListener(LastUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
