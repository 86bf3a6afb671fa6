package unnamed;

import android.view.View;

/**
 * A tap on a cart line: reports the line (the cart opens its product).
 */
public class CartItemClickListener implements View.OnClickListener {
    final CartItemView view;

    public CartItemClickListener(CartItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (CartItemView.listenerOf(view) != null && view.getData() != null) {
            CartItemView.listenerOf(view).onItemClicked(view.getData());
        }
    }
}
