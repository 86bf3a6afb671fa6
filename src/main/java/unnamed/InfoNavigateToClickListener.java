/*
 * Starts NavigateStartActivity with a destination track point built from the team location that
 * InfoActivity holds.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoNavigateToClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InfoNavigateToClickListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, NavigateStartActivity.class);

        Navigation.TrackPoint to = new Navigation.TrackPoint();

        to.lat = InfoActivity.getTeam(activity).location.lat;

        to.lng = InfoActivity.getTeam(activity).location.lng;

        // name and addr both receive location.addr, so the destination screen gets the address in
        // both fields.
        to.name = InfoActivity.getTeam(activity).location.addr;

        to.addr = InfoActivity.getTeam(activity).location.addr;

        // Only the destination goes into the intent, under "to".
        intent.putExtra("to", to);

        activity.startActivity(intent);

    }

}
