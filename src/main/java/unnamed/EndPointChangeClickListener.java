/*
 * A tap on the end point opens the change screen through the route editor with request code 1008;
 * the start point uses 1007, so results are told apart by code.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;

class EndPointChangeClickListener implements View.OnClickListener {
    final RouteEditView routeEditView;

    EndPointChangeClickListener(RouteEditView routeEditView) {
        this.routeEditView = routeEditView;
    }

    @Override
    public void onClick(View v) {
        routeEditView.startActivityForResult(ChangeActivity.class, 1008);
    }
}
