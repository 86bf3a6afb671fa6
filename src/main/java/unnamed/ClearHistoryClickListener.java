/*
 * Asks for confirmation before clearing search history. A click shows an alert with the
 * clear-confirm text, and the clearing itself is left to ClearHistoryConfirmListener, which
 * receives this listener so it can reach the same ListBottom.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.nearby.history.ListBottom;

public class ClearHistoryClickListener implements View.OnClickListener {

    final ListBottom listBottom;

    public ClearHistoryClickListener(ListBottom bottom) {
        listBottom = bottom;
    }

    @Override
    public void onClick(View arg0) {
        DialogUtils.showAlertDialog(ListBottom.readContext(listBottom),
                listBottom.getResources().getString(R.string.nearby_search_clear_confirm), new ClearHistoryConfirmListener(this));
    }
}
