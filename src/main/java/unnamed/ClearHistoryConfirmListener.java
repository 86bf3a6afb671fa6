/*
 * Runs when the clear-history alert is confirmed and forwards the click to the ListBottom's item
 * listener through onClearClick.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.nearby.history.ListBottom;

class ClearHistoryConfirmListener implements View.OnClickListener {

    final ClearHistoryClickListener clearListener;

    ClearHistoryConfirmListener(ClearHistoryClickListener clickListener) {
        clearListener = clickListener;
    }

    @Override
    public void onClick(View arg0) {
        // Nothing happens while no item listener is set on the ListBottom.
        if (ListBottom.readItemListener(clearListener.listBottom) != null)
            ListBottom.readItemListener(clearListener.listBottom).onClearClick(arg0);
    }
}
