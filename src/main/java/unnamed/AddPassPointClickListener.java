/*
 * Caps a route at three waypoints: a tap on the add control either appends an empty waypoint and
 * redraws the route editor, or shows a warning toast.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;

class AddPassPointClickListener implements View.OnClickListener {
    final RouteEditView routeEditView;

    AddPassPointClickListener(RouteEditView routeEditView) {
        this.routeEditView = routeEditView;
    }

    @Override
    public void onClick(View v) {
        // With two waypoints a tap makes three; every later tap only shows the toast. data.pass
        // must be non-null here.
        if (routeEditView.data.pass.size() >= 3) {
            ToastUtils.showToastMessage(R.string.navigate_route_passpoint_overflow);
        } else {
            routeEditView.data.pass.add(new Journal.Waypoint());
            routeEditView.notifyDataSetChanged();
        }
    }
}
