/*
 * When a user is picked in the ListView, it marks HisInfoActivity busy, copies that user's
 * relation into the activity's entity and refreshes the action button.
 */
package unnamed;

import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.view.strategy.his.ListView;

public class HisInfoUserSelectedListener implements ListView.OnUserSelectedListener {

    final HisInfoActivity activity;
    public HisInfoUserSelectedListener(final HisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserSelected(UserInfo user) {
        // This flag is what lets HisInfoFollowToggleListener act on taps.
        HisInfoActivity.setBusy(activity, true);

        HisInfoActivity.getUserEntity(activity).relation = user.relation;
        HisInfoActivity.invokeUpdateActionButton(activity);
    }
}
