/*
 * On click, calls DetailActivity.callLocateDestination with the activity held by the owning
 * ExitNavigateClickListener, reached through owner.activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;

class DetailRefreshClickListener implements View.OnClickListener {

    final ExitNavigateClickListener owner;

    DetailRefreshClickListener(ExitNavigateClickListener owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        DetailActivity.callLocateDestination(owner.activity);

    }

}
