/*
 * Completes an unfollow request for a nearby user: on success it rolls the relation back, redraws
 * the list and broadcasts the change; on failure it shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.index.ListView;

public class RemoveFollowCallback4 extends PageCallback<Void> {
	final ListView listView;
	final NearbyUser user;
	
	public RemoveFollowCallback4(ListView listView, NearbyUser user) {
		this.listView = listView;
		this.user = user;
	}
	
	@Override
	public void onError(Request<Void> request) {
		listView.gotoSuccessful();
		// Result code -2 suppresses the toast; other errors show the generic unfollow-error
		// string.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userrelation_removefollow_error);
		}
	}
	
	@Override
	public void onFinish(Request<Void> request) {
		listView.gotoSuccessful();
		
		ParsableResult<Void> result =  request.getResult();
		String message = result.getMessage();
		if (result.isSuccess()) {
			// The inverse of the follow transition: followhe becomes norelation and eachother
			// becomes followedbyhe; other values are left alone.
			if (user.relation == UserRelation.followhe.getValue()) {
				user.relation = UserRelation.norelation.getValue(); 
			}
			else if (user.relation == UserRelation.eachother.getValue()) {
				user.relation = UserRelation.followedbyhe.getValue(); 
			}
			
			// Unlike the follow callback, this only notifies the list of changed data rather than
			// calling refresh.
			listView.notifyDataSetChanged();
			
			Intent intent = new Intent("com.evnenor.travel.ACTION_REMOVEFOLLOW");
			intent.putExtra("entity", user);
			Application.getInstance().sendLocalBroadcast(intent);
			Application.getInstance().sendLocalBroadcast(new Intent(
					"com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		}
		else {
			// A null or empty server message falls back to the local error string.
			ToastUtils.showToastMessage(TextUtils.isEmpty(message) ?
					listView.getResources().getString(R.string.userrelation_removefollow_error) :  message);
		}
	}
}
