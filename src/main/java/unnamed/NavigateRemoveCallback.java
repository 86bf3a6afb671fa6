package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.navigate.ListView;
import com.evnenor.travel.external.amap.NavigateManager;

/**
 * Result of deleting a trip from My trips: on success the trip leaves the list and the local
 * store; otherwise the server's message (or a generic error) is shown.
 */
public class NavigateRemoveCallback extends PageCallback<Void> {

    final ListView listView;

    final Navigation navigation;

    public NavigateRemoveCallback(ListView listView, Navigation navigation) {
        this.listView = listView;
        this.navigation = navigation;
    }

    @Override
    public void onError(Request<Void> request) {
        listView.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.navigate_remove_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        listView.gotoSuccessful();
        ParsableResult<Void> result = request.getParser();
        String message = result.getMessage();
        if (result.isSuccess()) {
            NavigateManager.get().removeNavigate(navigation.id);
            listView.removeNavigate(navigation.id);
            ToastUtils.showToastMessage(TextUtils.isEmpty(message)
                    ? listView.getContext().getString(R.string.navigate_remove_succ) : message);
        } else {
            ToastUtils.showToastMessage(TextUtils.isEmpty(message)
                    ? listView.getContext().getString(R.string.navigate_remove_error) : message);
        }
    }
}
