/*
 * Finishes InfoActivity when the bound view is clicked, doing nothing else and setting no result
 * code.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InfoActivity;

public class InfoCloseClickListener implements View.OnClickListener {

    final InfoActivity activity;

    public InfoCloseClickListener(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
