package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.app.activity.product.DetailActivity;
import com.evnenor.travel.app.view.shopping.ListView;

/**
 * Actions on a cart line: checking it updates the total, tapping it opens the product, removing it
 * takes it out of the cart and reloads the cart.
 */
public class CartItemListener implements ListView.ItemListener {
    final ListView view;

    public CartItemListener(ListView view) {
        this.view = view;
    }

    @Override
    public void onItemChecked(CartItem item, boolean checked) {
        item.selected = checked;
        if (ListView.changeListenerOf(view) != null) {
            ListView.changeListenerOf(view).onChanged();
        }
    }

    @Override
    public void onItemClicked(CartItem entity) {
        Context context = view.getContext();
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    public void onItemRemoved(CartItem item) {
        CartManager.getInstance().removeItem(item.id);
        view.refresh();
        if (ListView.changeListenerOf(view) != null) {
            ListView.changeListenerOf(view).onChanged();
        }
    }
}
