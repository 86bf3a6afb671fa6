/*
 * Handles the outcome of a remove request for one item. Both paths first return the list to its
 * normal state with gotoSuccessful, then either drop the item from the list on success or show an
 * error toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.my.ListView;

public class RemoveCallback extends PageCallback<Void> {
    final ListView listView;
    final StrategyItem2 item;

    public RemoveCallback(ListView listView, StrategyItem2 item) {
        this.listView = listView;
        this.item = item;
    }

    @Override
    public void onError(Request<Void> request) {
        listView.gotoSuccessful();

        // Result code -2 shows no toast; any other failure shows the generic remove error.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_remove_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        listView.gotoSuccessful();

        ParsableResult<Void> result = request.getParser();
        String message = result.getMessage();

        if (result.isSuccess()) {
            listView.removeItem(item);
        } else {
            // A null or empty message from the result falls back to the generic remove error text.
            message = TextUtils.isEmpty(message) ? listView.getResources().getString(R.string.strategy_remove_error) : message;
            ToastUtils.showToastMessage(message);
        }
    }
}
