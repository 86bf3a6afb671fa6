package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.order.ListActivity;

/**
 * Title-bar back of the order list.
 */
public class OrderListBackListener implements View.OnClickListener {
    final ListActivity activity;

    public OrderListBackListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
