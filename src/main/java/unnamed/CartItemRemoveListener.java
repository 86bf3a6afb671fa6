package unnamed;

import android.view.View;

/**
 * The remove icon of a cart line.
 */
public class CartItemRemoveListener implements View.OnClickListener {
    final CartItemView view;

    public CartItemRemoveListener(CartItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (CartItemView.listenerOf(view) != null && view.getData() != null) {
            CartItemView.listenerOf(view).onItemRemoved(view.getData());
        }
    }
}
