package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.order.OrderView;

/**
 * Replaces the order shown with the fresh copy. On failure the order already shown stays, with a
 * toast.
 */
public class RefreshOrderCallback extends PageCallback<Order> {
    final OrderView view;

    public RefreshOrderCallback(OrderView view) {
        this.view = view;
    }

    @Override
    public void onError(Request<Order> request) {
        view.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.order_load_error);
        }
    }

    @Override
    public void onFinish(Request<Order> request) {
        view.gotoSuccessful();
        ParsableResult<Order> parser = request.getParser();
        Order order = request.getParsedResult();
        if (parser.isSuccess() && order != null) {
            OrderView.assignOrder(view, order);
            OrderView.getDetailView(view).setData(order);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? OrderView.getViewContext(view).getString(R.string.order_load_error) : msg);
        }
    }
}
