package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.view.relation.ListView;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

/**
 * Builds the friend tabs: recommend, follow and followed for the signed-in user, follow and
 * followed for anyone else. Each list loads the shown user's relations of its type.
 */
public class FriendPageChangeListener implements SwitchTabView.SwitchTabAction {
    final FriendActivity activity;

    public FriendPageChangeListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public View[] getTabView() {
        String userid = FriendActivity.getUser(activity).userid;
        ListView follow = new ListView(activity);
        follow.search(userid, FollowType.follow);
        FriendActivity.setFollowList(activity, follow);
        ListView followed = new ListView(activity);
        followed.search(userid, FollowType.followed);
        FriendActivity.setFollowedList(activity, followed);
        if (FriendActivity.isSelfUser(activity)) {
            ListView recommend = new ListView(activity);
            recommend.search(userid, FollowType.recommend);
            FriendActivity.setRecommendList(activity, recommend);
            return new View[] { recommend, follow, followed };
        }
        return new View[] { follow, followed };
    }

    @Override
    public TabBarHost getTabBar() {
        return activity.uvtabbar;
    }

    @Override
    public int getInitializeTabIndex() {
        // The "index" extra picks the tab; an index past the last tab falls back to the first.
        int count = FriendActivity.isSelfUser(activity) ? 3 : 2;
        int index = FriendActivity.getIndex(activity);
        return index >= 0 && index < count ? index : 0;
    }

    @Override
    public void instantiateItem(int position, View view) {
    }
}
