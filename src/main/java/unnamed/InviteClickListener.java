/*
 * Click handler that opens the invite screen and carries the member-selection screen's entity in
 * the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.team.InviteActivity;
import com.evnenor.travel.app.activity.team.SelectMemberActivity;

/**
 * 继续邀请
 */
public class InviteClickListener implements View.OnClickListener {

    final SelectMemberActivity activity;

    /**
     * Constructor
     *
     * @param activity 宿主Activity
     */
    public InviteClickListener(SelectMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, InviteActivity.class);
        // The entity is read at click time, so the invite screen gets whatever getEntity returns
        // at that moment.
        intent.putExtra("entity", SelectMemberActivity.getEntity(activity));
        activity.startActivity(intent);
    }
}
