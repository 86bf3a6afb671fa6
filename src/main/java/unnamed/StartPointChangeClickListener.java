/*
 * A tap on the start point opens the change screen through the route editor with request code
 * 1007, kept apart from the end point's 1008.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;

class StartPointChangeClickListener implements View.OnClickListener {
    final RouteEditView routeEditView;

    StartPointChangeClickListener(RouteEditView routeEditView) {
        this.routeEditView = routeEditView;
    }

    @Override
    public void onClick(View v) {
        routeEditView.startActivityForResult(ChangeActivity.class, 1007);
    }
}
