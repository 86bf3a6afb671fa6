/*
 * Yes-button action for the cancel dialog: cancels the shared navigation session, then finishes
 * the navigating activity reached through the holder listener.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.external.amap.NavigateManager;

class CancelConfirmYesListener implements View.OnClickListener {

    final CancelConfirmListener holder;

    CancelConfirmYesListener(CancelConfirmListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NavigateManager.get().cancelNavigate();
        this.holder.activity.finish();
    }
}
