package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.navigate.history.ListBottom;
import com.evnenor.travel.app.view.navigate.history.ListView;

/**
 * "OK" on the clear-history prompt: the history list's listener clears all trips.
 */
public class HistoryClearConfirmListener implements View.OnClickListener {

    final ListBottom bottom;

    public HistoryClearConfirmListener(ListBottom bottom) {
        this.bottom = bottom;
    }

    @Override
    public void onClick(View v) {
        ListView.ClickListener listener = ListBottom.getListener(bottom);
        if (listener != null) {
            listener.onClearAll(v);
        }
    }
}
