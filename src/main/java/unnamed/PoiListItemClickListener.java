/*
 * Routes the actions of a list item on the POI list screen. One action opens a refined search
 * built from copies of the current search and the POI. A user tap fetches either details or
 * status, depending on the follow relation. One action starts route planning after login, and
 * another only clears the selection.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

public class PoiListItemClickListener implements MarkerActionListener {

    final PoiListActivity activity;

    public PoiListItemClickListener(PoiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemActionClick(View v, Poi entity) {
        // The search request and the POI are both cloned, so the condition passed on is a separate
        // object from the activity's request.
        SearchCondition condition = (SearchCondition) PoiListActivity.getSearchRequest(this.activity).clone();
        condition.poiitem = (Poi) entity.clone();

        Intent intent = new Intent(this.activity, SearchActivity.class);
        intent.putExtra("entity", condition);
        this.activity.startActivity(intent);
    }

    @Override
    public void onUserActionClick(View v, NearbyUser entity) {
        // Null users are ignored. A relation of norelation or followedbyhe loads user details,
        // followhe or eachother loads user status, and any other value does nothing.
        if (entity != null) {
            if (entity.relation == UserRelation.norelation.getValue() || entity.relation == UserRelation.followedbyhe.getValue()) {
                PoiListActivity.fetchUserDetailFor(this.activity, entity);
            } else if (entity.relation == UserRelation.followhe.getValue() || entity.relation == UserRelation.eachother.getValue()) {
                PoiListActivity.fetchUserStatusFor(this.activity, entity);
            }
        }
    }

    @Override
    public void onItemDetailClick(View v, Poi entity) {
        // 前往导航详细
        if (UserSession.get().trylogin(this.activity)) {
            // Reached only after trylogin succeeds; the POI becomes the 'to' TrackPoint for
            // NavigateStartActivity.
            Intent intent = new Intent(this.activity, NavigateStartActivity.class);
            intent.putExtra("to", Navigation.TrackPoint.fromPoiItem(entity));
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onItemNavigateClick(View v, Poi entity) {
        // This action only clears the current selection and starts nothing.
        PoiListActivity.clearSelectionFor(this.activity);
    }
}
