/*
 * Relays waypoint click and remove events from each row up to the route editor's listener.
 */
package unnamed;

import android.view.View;

class PassPointListenerForwarder implements PassPointView.PassPointListener {
    final RouteEditView routeEditView;

    PassPointListenerForwarder(RouteEditView routeEditView) {
        this.routeEditView = routeEditView;
    }

    @Override
    public void onPassPointClick(View v, Journal.Waypoint item) {
        // Reads routeEditView.listener on each event, so a listener set after the rows are bound
        // still receives events; a null listener drops the event.
        if (routeEditView.listener != null) {
            routeEditView.listener.onPassPointClick(v, item);
        }
    }

    @Override
    public void onPassPointRemove(View v, Journal.Waypoint item) {
        if (routeEditView.listener != null) {
            routeEditView.listener.onPassPointRemove(v, item);
        }
    }
}
