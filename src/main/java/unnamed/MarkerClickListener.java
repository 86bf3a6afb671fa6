/*
 * When a member is tapped in the member list, finds the map marker whose attached TeamMember has
 * that user's id and selects it on the detail screen. Delete events are ignored.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class MarkerClickListener implements TeamMemberView.MemberActionListener {
    final DetailActivity activity;

    public MarkerClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberClick(View v, NearbyUser User) {
        // A null marker list means there are no markers, so nothing happens.
        if (DetailActivity.getMarkers(this.activity) != null) {
            for (int i = 0; i < DetailActivity.getMarkers(this.activity).size(); i++) {
                NavigateTeam.TeamMember member = (NavigateTeam.TeamMember) ((Marker) DetailActivity.getMarkers(this.activity).get(i)).getObject();
                if (member != null && member.id.equals(User.userid)) {
                    // The search stops at the first match; a hidden marker is left unselected, and
                    // later markers are not tried.
                    if (!((Marker) DetailActivity.getMarkers(this.activity).get(i)).isVisible()) {
                        return;
                    }
                    DetailActivity.callSelectMarker(this.activity, (Marker) DetailActivity.getMarkers(this.activity).get(i), true);
                    return;
                }
            }
        }
    }

    @Override
    public void onMemberDelete(View v, NearbyUser User) {
    }

}
