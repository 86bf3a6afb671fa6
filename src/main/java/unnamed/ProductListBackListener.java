package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.product.ListActivity;

/**
 * Title-bar back of the product list.
 */
public class ProductListBackListener implements View.OnClickListener {
    final ListActivity activity;

    public ProductListBackListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
