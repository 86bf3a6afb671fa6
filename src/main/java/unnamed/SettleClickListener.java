package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.shopping.ShoppingActivity;
import com.evnenor.travel.app.view.product.ProductView;

/**
 * "Buy now" on the product page: puts the product in the cart with the count chosen and opens the
 * cart with this product checked (result 1006 closes the product page once ordered).
 */
public class SettleClickListener implements View.OnClickListener {
    final ProductView.ProductDetail detail;

    public SettleClickListener(ProductView.ProductDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = detail.getParent();
        while (parent != null && !(parent instanceof ProductView)) {
            parent = parent.getParent();
        }
        if (parent == null) return;
        CartItem product = ProductView.productOf((ProductView) parent);
        if (product == null) return;

        int number = 1;
        try {
            number = Integer.parseInt(((TextView) detail.findViewById(R.id.tvnumber)).getText().toString());
        } catch (NumberFormatException e) {
            number = 1;
        }
        CartManager.getInstance().addItem(product.id, number);

        Activity activity = (Activity) detail.getContext();
        Intent intent = new Intent(activity, ShoppingActivity.class);
        intent.putExtra("entity", product);
        activity.startActivityForResult(intent, 1006);
    }
}
