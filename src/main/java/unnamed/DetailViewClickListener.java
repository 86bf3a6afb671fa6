/*
 * Confirm listener for the end-navigation dialog that makes the detail screen locate the
 * destination on confirm, whatever view was pressed.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.DetailActivity;

public class DetailViewClickListener implements EndNavigateDialog.ConfirmListener {
    final DetailActivity activity;

    public DetailViewClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(View view) {
        DetailActivity.callLocateDestination(this.activity);
    }

}
