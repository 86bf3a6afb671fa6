package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.order.OrderView;

/**
 * Shows the order loaded by id; a failed load shows the error page.
 */
public class LoadOrderCallback extends PageCallback<Order> {
    final OrderView view;

    public LoadOrderCallback(OrderView view) {
        this.view = view;
    }

    @Override
    public void onError(Request<Order> request) {
        view.gotoError();
    }

    @Override
    public void onFinish(Request<Order> request) {
        ParsableResult<Order> parser = request.getParser();
        Order order = request.getParsedResult();
        if (parser.isSuccess() && order != null) {
            OrderView.assignOrder(view, order);
            OrderView.getDetailView(view).setData(order);
            view.gotoSuccessful();
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? OrderView.getViewContext(view).getString(R.string.order_load_error) : msg);
            view.gotoError();
        }
    }
}
