/*
 * Completes a follow request for a nearby user: on success it advances the user's relation,
 * refreshes the list and sends local broadcasts; on failure it shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.index.ListView;

public class FollowCallback extends PageCallback<Void> {
	final ListView listView;
	final NearbyUser user;
	
	public FollowCallback(ListView listView, NearbyUser user) {
		this.listView = listView;
		this.user = user;
	}
	
	@Override
	public void onError(Request<Void> request) {
		listView.gotoSuccessful();
		// A result code of -2 skips the toast; every other error shows the generic follow-error
		// string.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
		}
	}
	
	@Override
	public void onFinish(Request<Void> request) {
		listView.gotoSuccessful();
		
		ParsableResult<Void> result =  request.getResult();
		String message = result.getMessage();
		if (result.isSuccess()) {
			// The relation moves from norelation to followhe and from followedbyhe to eachother;
			// any other value, such as already following, stays.
			if (user.relation == UserRelation.norelation.getValue()) {
				user.relation = UserRelation.followhe.getValue(); 
			}
			else if (user.relation == UserRelation.followedbyhe.getValue()) {
				user.relation = UserRelation.eachother.getValue(); 
			}
			
			listView.refresh();
			
			Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
			intent.putExtra("entity", user);
			Application.getInstance().sendLocalBroadcast(intent);
			Application.getInstance().sendLocalBroadcast(new Intent(
					"com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		}
		else {
			// TextUtils.isEmpty is true for null too, so a missing server message falls back to
			// the local string.
			ToastUtils.showToastMessage(TextUtils.isEmpty(message) ?
					listView.getResources().getString(R.string.userrelation_addfollow_error) :  message);
		}
	}
}
