package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.navigate.history.ListBottom;

/**
 * "Clear" under the trip history list: asks for confirmation, then the list's listener clears
 * all history.
 */
public class HistoryClearClick implements View.OnClickListener {

    final ListBottom bottom;

    public HistoryClearClick(ListBottom bottom) {
        this.bottom = bottom;
    }

    @Override
    public void onClick(View v) {
        if (ListBottom.getListener(bottom) == null) {
            return;
        }
        DialogUtils.showAlertDialog(bottom.getContext(),
                bottom.getContext().getString(R.string.navigate_history_clear_confirm),
                new HistoryClearConfirmListener(bottom));
    }
}
