package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.order.OrderView;

/**
 * Confirms receipt of the order once the user agrees.
 */
public class ReceiveConfirmListener implements View.OnClickListener {
    final OrderView view;
    final Order order;

    public ReceiveConfirmListener(OrderView view, Order order) {
        this.view = view;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        OrderView.requestStatusUpdate(view, order.orderid, Order.Status.received);
    }
}
