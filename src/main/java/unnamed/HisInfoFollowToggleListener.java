/*
 * Click handler for the follow button on HisInfoActivity that sends a follow or an unfollow
 * request depending on the stored relation with the viewed user.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class HisInfoFollowToggleListener implements View.OnClickListener {

    final HisInfoActivity activity;
    public HisInfoFollowToggleListener(final HisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless isBusy reports true, and HisInfoUserSelectedListener is what sets
        // that flag.
        if (!HisInfoActivity.isBusy(activity)) return;
        // norelation or followedbyhe requests a follow, followhe or eachother requests an
        // unfollow, and any other value sends nothing.
        if (HisInfoActivity.getUserEntity(activity).relation == UserRelation.norelation.getValue()
                || HisInfoActivity.getUserEntity(activity).relation == UserRelation.followedbyhe.getValue()) {
            HisInfoActivity.requestAddFollow(activity);
        } else if (HisInfoActivity.getUserEntity(activity).relation == UserRelation.followhe.getValue()
            || HisInfoActivity.getUserEntity(activity).relation == UserRelation.eachother.getValue()) {
            HisInfoActivity.requestRemoveFollow(activity);
        }
    }
}
