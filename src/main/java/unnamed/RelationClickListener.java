/*
 * Chooses follow or unfollow for a tapped nearby user from the user's relation value. Other
 * relation values and a null user are ignored.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.city.lastuser.ListView;

public class RelationClickListener implements ListView.ItemClickListener {

    final ListView listView;

    public RelationClickListener(ListView listView){
        this.listView = listView;
    }

    @Override
    public void onItemAction(View view, NearbyUser user) {
        if (user != null) {
            // norelation or followedbyhe leads to follow.
            if (user.relation == UserRelation.norelation.getValue() ||  user.relation == UserRelation.followedbyhe.getValue())        {
                listView.follow(user);
            }
            else if (user.relation == UserRelation.followhe.getValue() ||  user.relation == UserRelation.eachother.getValue())       {
                listView.unfollow(user);
            }
        }
    }
}
