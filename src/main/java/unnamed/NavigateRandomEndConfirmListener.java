/*
 * Confirm action for the end-navigation dialog. It reaches the activity through its owning click
 * listener and requests the start location.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;

class NavigateRandomEndConfirmListener implements View.OnClickListener {
    final NavigateRandomEndClickListener owner;

    NavigateRandomEndConfirmListener(NavigateRandomEndClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NavigateRandomActivity.requestStartLocationFor(owner.activity);
    }
}
