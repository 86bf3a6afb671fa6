package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.order.OrderView;

/**
 * Deletes the order once the user agrees.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    final OrderView view;
    final Order order;

    public DeleteConfirmListener(OrderView view, Order order) {
        this.view = view;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        OrderView.requestStatusUpdate(view, order.orderid, Order.Status.deleted);
    }
}
