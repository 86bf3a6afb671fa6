package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.settle.SettleView;

/**
 * Shows the priced products, total and last address of the checkout; a failure shows the error
 * page (with retry).
 */
public class ProductsCallback extends PageCallback<Order> {
    final SettleView view;

    public ProductsCallback(SettleView view) {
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
        if (parser.isSuccess() && order != null && order.product != null) {
            SettleView.fillData(view, order);
            view.gotoSuccessful();
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? SettleView.contextOf(view).getString(R.string.settle_load_error) : msg);
            view.gotoError();
        }
    }
}
