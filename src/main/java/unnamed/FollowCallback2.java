/*
 * Handles the server reply to a follow request made from the nearby POI list. On success it moves
 * the user's relation one step toward mutual following, refreshes whichever grid or list adapter
 * exists, and sends a follow broadcast and a user info refresh broadcast locally. On failure it
 * toasts the server message or a default text. Both outcomes first call gotoSuccessful on the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;

public class FollowCallback2 extends PageCallback<Void> {

    final PoiListActivity activity;

    final NearbyUser user;

    public FollowCallback2(PoiListActivity activity, NearbyUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onError(Request<Void> request) {
        this.activity.gotoSuccessful();

        // The error toast is skipped when the result code is -2, but gotoSuccessful has already
        // run.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        this.activity.gotoSuccessful();
        ParsableResult<Void> deser = request.getParser();
        String message = deser.getMessage();
        if (deser.isSuccess()) {
            // 告诉状态中心，自己关注了其他人
            if (this.user.relation == UserRelation.norelation.getValue()) {
                this.user.relation = UserRelation.followhe.getValue();
            } else if (this.user.relation == UserRelation.followedbyhe.getValue()) {
                this.user.relation = UserRelation.eachother.getValue();
            }
            // Either view may be null, so each is checked before being notified.
            if (PoiListActivity.getGridView(this.activity) != null) {
                PoiListActivity.getGridView(this.activity).notifyDataSetChanged();
            }
            if (PoiListActivity.getListView(this.activity) != null) {
                PoiListActivity.getListView(this.activity).notifyDataSetChanged();
            }

            Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
            intent.putExtra("entity", this.user);
            Application.getInstance().sendLocalBroadcast(intent);

            Intent refreshUserIntent = new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO");
            Application.getInstance().sendLocalBroadcast(refreshUserIntent);
        } else {
            // Falls back to the default follow error text when the server message is null or
            // empty.
            ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? this.activity.getResources().getString(R.string.userrelation_addfollow_error) : message);
        }
    }
}
