/*
 * Relays a tap on a recharge row's button to that row's listener, along with the row's current
 * data; if no listener is set, the tap is ignored.
 */
package unnamed;

import android.view.View;

class RechargeClickListener implements View.OnClickListener {
    final RechargeItemView itemView;

    RechargeClickListener(RechargeItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Listener and data are read when the click happens, so a listener set after binding still
        // receives taps.
        if (itemView.listener != null)
            itemView.listener.onItemClick(v, itemView.data);
    }
}
