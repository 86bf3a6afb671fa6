/*
 * Opens InfoActivity for the team that DetailActivity holds when the bound view is clicked,
 * passing the team under the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class DetailInfoClickListener implements View.OnClickListener {

    final DetailActivity activity;

    public DetailInfoClickListener(DetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, InfoActivity.class);

        intent.putExtra("entity", DetailActivity.getTeam(activity));

        // Request code 1005 is handed back to DetailActivity when InfoActivity finishes.
        activity.startActivityForResult(intent, 1005);

    }

}
