/*
 * Runs once the end-navigation prompt from DetailNavigateClickListener is confirmed, and calls
 * DetailActivity.callLocateDestination with that listener's activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;

class NavigateEndConfirmListener implements View.OnClickListener {

    final DetailNavigateClickListener owner;

    NavigateEndConfirmListener(DetailNavigateClickListener owner) {

        this.owner = owner;

    }

    @Override
    public void onClick(View v) {

        DetailActivity.callLocateDestination(owner.activity);

    }

}
