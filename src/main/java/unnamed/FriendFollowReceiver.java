/*
 * Keeps the friend screen's lists in step with follow and unfollow broadcasts, each carrying the
 * affected user as a serializable "entity" extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnenor.travel.app.activity.relation.FriendActivity;

public class FriendFollowReceiver extends BroadcastReceiver {
    final FriendActivity activity;
	
	public FriendFollowReceiver(FriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
    	// Any other action is ignored, as is a broadcast whose entity extra is missing.
    	if ("com.evnenor.travel.ACTION_ADDFOLLOW".contentEquals(action)) {
    		NearbyUser entity = (NearbyUser) intent.getSerializableExtra("entity");
    		if (entity != null) {
				// When isSelfUser holds, the recommend list is updated too and the follow list
				// gets insertUser rather than addUser.
				if (FriendActivity.isSelfUser(activity)) {
					FriendActivity.getRecommendList(activity).addUser(entity);
					FriendActivity.getFollowList(activity).insertUser(entity);
					FriendActivity.getFollowedList(activity).addUser(entity);
				} else {
					FriendActivity.getFollowList(activity).addUser(entity);
					FriendActivity.getFollowedList(activity).addUser(entity);
				}
    		}
        } else if ("com.evnenor.travel.ACTION_REMOVEFOLLOW".contentEquals(action)) {
        	NearbyUser entity = (NearbyUser) intent.getSerializableExtra("entity");
    		if (entity != null) {
				if (FriendActivity.isSelfUser(activity)) {
					FriendActivity.getRecommendList(activity).addUser(entity);
					// Unfollowing takes the user out of the follow list here, while the recommend
					// and followed lists receive addUser as in the follow case.
					FriendActivity.getFollowList(activity).removeUser(entity);
					FriendActivity.getFollowedList(activity).addUser(entity);
				} else {
					FriendActivity.getFollowList(activity).addUser(entity);
					FriendActivity.getFollowedList(activity).addUser(entity);
				}
    		}
        }
	}
}
