/*
 * Opens AddActivity for InfoActivity's current team, passed under the "entity" extra, when the
 * bound view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.AddActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoAddClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InfoAddClickListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, AddActivity.class);

        intent.putExtra("entity", InfoActivity.getTeam(activity));

        // Request code 1005 is handed back to InfoActivity when AddActivity finishes.
        activity.startActivityForResult(intent, 1005);

    }

}
