/*
 * Decides what DetailActivity's navigate button does, checked in order. If navigation is running,
 * a prompt asks before ending it. Otherwise a captain picks members in SelectMemberActivity, and
 * anyone else triggers a weather location lookup when the team status carries a navigateteamid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.activity.team.SelectMemberActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class DetailNavigateClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailNavigateClickListener(DetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        if (NavigateManager.get().isNavigating()) {

            // Confirming runs NavigateEndConfirmListener, which calls callLocateDestination on
            // this listener's activity.
            DialogUtils.showAlertDialog(activity, activity.getString(R.string.team_navigate_end_confirm), new NavigateEndConfirmListener(this));

        } else if (DetailActivity.getTeam(activity).isCaptain()) {

            Intent intent = new Intent(activity, SelectMemberActivity.class);

            intent.putExtra("entity", DetailActivity.getTeam(activity));

            // Request code 1011 comes back to DetailActivity when SelectMemberActivity finishes.
            activity.startActivityForResult(intent, 1011);

        } else if (DetailActivity.getTeamStatus(activity) != null && !StringUtils.isEmpty(DetailActivity.getTeamStatus(activity).navigateteamid)) {

            DetailActivity.callLocateForWeather(activity);

        }

    }

}
