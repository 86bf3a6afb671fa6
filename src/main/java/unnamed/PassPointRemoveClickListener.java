/*
 * Reports a tap on a waypoint's remove icon to the row's listener with that row's waypoint; the
 * row is not removed here, and nothing happens without a listener.
 */
package unnamed;

import android.view.View;

class PassPointRemoveClickListener implements View.OnClickListener {
    final PassPointView passPointView;

    PassPointRemoveClickListener(PassPointView passPointView) {
        this.passPointView = passPointView;
    }

    @Override
    public void onClick(View v) {
        if (passPointView.listener != null) {
            passPointView.listener.onPassPointRemove(v, passPointView.data);
        }
    }
}
