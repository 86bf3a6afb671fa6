package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.order.OrderView;

/**
 * Result of cancelling, confirming or deleting an order. The screen's result becomes OK so the
 * order list reloads; a deleted order closes the screen, any other change shows the order again.
 */
public class UpdateStatusCallback extends PageCallback<Order> {
    final OrderView view;

    public UpdateStatusCallback(OrderView view) {
        this.view = view;
    }

    @Override
    public void onError(Request<Order> request) {
        view.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.order_action_error);
        }
    }

    @Override
    public void onFinish(Request<Order> request) {
        view.gotoSuccessful();
        ParsableResult<Order> parser = request.getParser();
        if (!parser.isSuccess()) {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? OrderView.getViewContext(view).getString(R.string.order_action_error) : msg);
            return;
        }
        Activity activity = OrderView.getViewContext(view) instanceof Activity
                ? (Activity) OrderView.getViewContext(view) : null;
        if (activity != null) activity.setResult(Activity.RESULT_OK);

        Order order = request.getParsedResult();
        if (order != null && Order.Status.fromValue(order.status) == Order.Status.deleted) {
            if (activity != null) activity.finish();
        } else if (order != null) {
            OrderView.assignOrder(view, order);
            OrderView.getDetailView(view).setData(order);
        } else {
            OrderView.requestRefresh(view);
        }
    }
}
