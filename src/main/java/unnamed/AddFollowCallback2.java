/*
 * Handles the reply to a follow request from a relation list. Both outcomes first put the list
 * back in its loaded state. On success the held user's relation moves forward, the list is redrawn
 * and two local broadcasts are sent; on failure a toast is shown.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.relation.ListView;

public class AddFollowCallback2 extends PageCallback<Void> {

    final ListView listView;
    final NearbyUser targetUser;

    public AddFollowCallback2(ListView view, NearbyUser user) {
        listView = view;
        targetUser = user;
    }

    @Override
    public void onError(Request<Void> req) {

        listView.gotoSuccessful();

        // Result code -2 ends without a toast; any other error code shows the follow error.
        if (req.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
        }
    }

    @Override
    public void onFinish(Request<Void> req) {

        listView.gotoSuccessful();

        ParsableResult<Void> parser = req.getParser();

        String str = parser.getMessage();

        // norelation becomes followhe and followedbyhe becomes eachother; any other relation value
        // stays unchanged.
        if (parser.isSuccess()) {
            if (targetUser.relation == UserRelation.norelation.getValue()) {
                targetUser.relation = UserRelation.followhe.getValue();
            } else if (targetUser.relation == UserRelation.followedbyhe.getValue()) {
                targetUser.relation = UserRelation.eachother.getValue();
            }

            listView.notifyDataSetChanged();

            // The updated user goes out under "entity"; the refresh broadcast that follows carries
            // no extra.
            Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
            intent.putExtra("entity", targetUser);

            Application.getInstance().sendLocalBroadcast(intent);

            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
        } else {
            // Uses the server's message, or the local follow error string when that message is
            // empty.
            ToastUtils.showToastMessage(TextUtils.isEmpty(str) ? listView.getResources().getString(R.string.userrelation_addfollow_error) : str);
        }
    }

}
