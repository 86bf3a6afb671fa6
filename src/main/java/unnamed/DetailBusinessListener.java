package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.message.DetailActivity;

/**
 * Tap on the message body: a team-navigation invite looks its team up first; any other message
 * opens its subject (strategy, team, profile...) directly.
 */
public class DetailBusinessListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailBusinessListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Notification2 message = DetailActivity.getEntity(activity);
        if (message == null || message.type == null) {
            return;
        }
        if (message.isTeamNavigateInvite()) {
            DetailActivity.triggerBusinessInfo(activity);
        } else {
            message.gotoBusinessPage(activity, true);
        }
    }
}
