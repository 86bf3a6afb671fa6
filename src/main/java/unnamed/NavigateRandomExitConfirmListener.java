/*
 * Confirm action for the exit dialog. It cancels the shared navigation first and then finishes the
 * activity held by its owning listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.external.amap.NavigateManager;

class NavigateRandomExitConfirmListener implements View.OnClickListener {
    final NavigateRandomExitClickListener owner;

    NavigateRandomExitConfirmListener(NavigateRandomExitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NavigateManager.get().cancelNavigate();
        owner.activity.finish();
    }
}
