/*
 * Chooses the request a relation button sends, based on the user's current relation value.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.relation.ListView;

public class RelationActionHandler implements ListView.ItemClickListener {

    final ListView listView;

    public RelationActionHandler(ListView view) {
        listView = view;
    }

    @Override
    public void onItemClick(View view, NearbyUser item) {
        // A null item is ignored.
        if (item != null) {
            // 如果关注
            if (item.relation == UserRelation.norelation.getValue()
                    || item.relation == UserRelation.followedbyhe.getValue()) {
                // norelation or followedbyhe leads to requestFollow; followhe or eachother leads
                // to requestUnfollow below; any other value does nothing.
                listView.requestFollow(item);
            }
            // 如果取消关注
            else if (item.relation == UserRelation.followhe.getValue()
                    || item.relation == UserRelation.eachother.getValue()) {
                listView.requestUnfollow(item);
            }
        }
    }
}
