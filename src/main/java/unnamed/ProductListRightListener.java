package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.product.ListActivity;

/**
 * Title-bar right button of the product list: opens my orders.
 */
public class ProductListRightListener implements View.OnClickListener {
    final ListActivity activity;

    public ProductListRightListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ListActivity.launch(activity, com.evnenor.travel.app.activity.order.ListActivity.class);
    }
}
