package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.order.DetailActivity;

/**
 * Opens the order of an order-list row; a change made there (result 1005) reloads the list.
 */
public class OrderItemClickListener implements View.OnClickListener {
    final OrderItemView view;

    public OrderItemClickListener(OrderItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getData() == null) return;
        Intent intent = new Intent(view.getContext(), DetailActivity.class);
        intent.putExtra("entity", view.getData());
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).startActivityForResult(intent, 1005);
        } else {
            view.getContext().startActivity(intent);
        }
    }
}
