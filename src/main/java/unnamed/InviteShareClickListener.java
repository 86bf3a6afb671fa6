/*
 * Opens ShareActivity for InviteActivity's team, passed under the "entity" extra, without asking
 * for a result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.InviteActivity;
import com.evnenor.travel.app.activity.team.ShareActivity;

public class InviteShareClickListener implements View.OnClickListener {

    final InviteActivity activity;

    public InviteShareClickListener(InviteActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ShareActivity.class);

        intent.putExtra("entity", InviteActivity.getTeam(activity));

        activity.startActivity(intent);

    }

}
