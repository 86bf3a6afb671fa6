package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.settle.SettleView;

/**
 * The checkout's order button: checks the address and creates the order.
 */
public class SettleSubmitClickListener implements View.OnClickListener {
    final SettleView view;

    public SettleSubmitClickListener(SettleView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SettleView.submitOrder(view);
    }
}
