package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.shopping.BuyView;

/**
 * The "all" box of the cart's bottom bar: reports its new state to the select listener.
 */
public class CheckAllClickListener implements View.OnClickListener {
    final BuyView view;

    public CheckAllClickListener(BuyView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (BuyView.getSelectListener(view) != null) {
            BuyView.getSelectListener(view).onSelectChanged(BuyView.checkAllOf(view).isChecked());
        }
    }
}
