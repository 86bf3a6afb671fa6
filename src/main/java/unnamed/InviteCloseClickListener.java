/*
 * Finishes InviteActivity when the bound view is clicked, doing nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.InviteActivity;

public class InviteCloseClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public InviteCloseClickListener(InviteActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        activity.finish();

    }

}
