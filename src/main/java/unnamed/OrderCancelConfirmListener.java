package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.order.OrderView;

/**
 * Cancels the order once the user agrees.
 */
public class OrderCancelConfirmListener implements View.OnClickListener {
    final OrderView view;
    final Order order;

    public OrderCancelConfirmListener(OrderView view, Order order) {
        this.view = view;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        OrderView.requestStatusUpdate(view, order.orderid, Order.Status.canceled);
    }
}
