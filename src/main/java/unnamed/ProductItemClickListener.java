package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.product.DetailActivity;

/**
 * Opens the product of a product-list row.
 */
public class ProductItemClickListener implements View.OnClickListener {
    final ProductItemView view;

    public ProductItemClickListener(ProductItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.getData() == null) return;
        Context context = view.getContext();
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("entity", view.getData());
        context.startActivity(intent);
    }
}
