package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.product.DetailActivity;

/**
 * Title-bar back of the product page.
 */
public class ProductDetailBackListener implements View.OnClickListener {
    final DetailActivity activity;

    public ProductDetailBackListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
