package unnamed;

import android.view.View;

/**
 * The check box of a cart line: reports the new state of the line.
 */
public class CartItemCheckListener implements View.OnClickListener {
    final CartItemView view;

    public CartItemCheckListener(CartItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (CartItemView.listenerOf(view) != null && view.getData() != null) {
            CartItemView.listenerOf(view).onItemChecked(view.getData(), CartItemView.checkBoxOf(view).isChecked());
        }
    }
}
