package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.order.DetailActivity;
import com.evnenor.travel.app.view.settle.SettleView;

/**
 * The order is created: its products leave the cart, the new order opens (to be paid there) and
 * the checkout closes with OK, which also closes the cart or product screen that opened it.
 */
public class OrderSubmitCallback extends PageCallback<Order> {
    final SettleView view;

    public OrderSubmitCallback(SettleView view) {
        this.view = view;
    }

    @Override
    public void onError(Request<Order> request) {
        view.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.settle_submit_error);
        }
    }

    @Override
    public void onFinish(Request<Order> request) {
        view.gotoSuccessful();
        ParsableResult<Order> parser = request.getParser();
        Order order = request.getParsedResult();
        Context context = SettleView.contextOf(view);
        if (!parser.isSuccess() || order == null) {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? context.getString(R.string.settle_submit_error) : msg);
            return;
        }
        if (order.product != null) {
            for (CartItem item : order.product) {
                CartManager.getInstance().removeItem(item.id);
            }
        }
        ToastUtils.showToastMessage(R.string.settle_submit_succ);
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("entity", order);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }
}
