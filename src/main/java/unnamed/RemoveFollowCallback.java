/*
 * Handles the server reply to an unfollow request for one nearby user in a list. On success it
 * moves the user's relation value back, redraws the list and sends two local broadcasts so other
 * screens can react. On failure it shows a toast. Both outcomes first call gotoSuccessful, so the
 * list leaves its busy state whatever happens.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.city.lastuser.ListView;

public class RemoveFollowCallback extends PageCallback<Void> {

    final ListView listView;
    final NearbyUser user;

    public RemoveFollowCallback(ListView listView, NearbyUser user){
        this.listView = listView;
        this.user = user;
    }

    @Override
    public void onError(final Request<Void> response){
        listView.gotoSuccessful();
        // A result code of -2 gets no toast; every other error code shows the generic
        // unfollow-failed string.
        if (response.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.userrelation_removefollow_error);
        }
    }

    @Override
    public void onFinish(final Request<Void> response){
        listView.gotoSuccessful();
        final ParsableResult<Void> result = response.getParser();
        String msg = result.getMessage();
        if (result.isSuccess()) {
            // Only two values change: followhe becomes norelation, and eachother becomes
            // followedbyhe. Any other value is left as it is.
            if (user.relation == UserRelation.followhe.getValue()) {
                user.relation = UserRelation.norelation.getValue();
            } else if (user.relation == UserRelation.eachother.getValue()) {
                user.relation = UserRelation.followedbyhe.getValue();
            }
            listView.notifyDataSetChanged();
            Intent intent = new Intent("com.evnenor.travel.ACTION_REMOVEFOLLOW");
            // The same updated user object goes into the "entity" extra, so receivers get the new
            // relation value.
            intent.putExtra("entity",user);
            Application.getInstance().sendLocalBroadcast(intent);
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
        } else {
            // If the server message is null or empty, the local unfollow-failed string is shown
            // instead.
            if (TextUtils.isEmpty(msg)) msg=listView.getResources().getString(R.string.userrelation_removefollow_error);
            ToastUtils.showToastMessage(msg);
        }
    }
}
