/*
 * Reports a tap on a waypoint row to the row's listener with the row's current waypoint, read at
 * click time; with no listener there is no call.
 */
package unnamed;

import android.view.View;

class PassPointClickListener implements View.OnClickListener {
    final PassPointView passPointView;

    PassPointClickListener(PassPointView passPointView) {
        this.passPointView = passPointView;
    }

    @Override
    public void onClick(View v) {
        if (passPointView.listener != null) {
            passPointView.listener.onPassPointClick(v, passPointView.data);
        }
    }
}
