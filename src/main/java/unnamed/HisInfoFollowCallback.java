/*
 * Handles the reply to a follow request from HisInfoActivity. Both paths call gotoSuccessful
 * first. On success it updates the stored relation with the viewed user, shows a toast, refreshes
 * the action button and sends two local broadcasts. Failures and errors only show a toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.HisInfoActivity;

public class HisInfoFollowCallback extends PageCallback<Void> {

    final HisInfoActivity activity;
    public HisInfoFollowCallback(final HisInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        int code = request.getResultCode();
        // Result code -2 ends here without a toast.
        if (code == -2)
            return;
        ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        String msg = p.getMessage();

        if (p.isSuccess()) {
            // Only two starting states change: norelation becomes followhe and followedbyhe
            // becomes eachother. Any other value is left as is.
            if (HisInfoActivity.getUserEntity(activity).relation == UserRelation.norelation.getValue()) {
                HisInfoActivity.getUserEntity(activity).relation = UserRelation.followhe.getValue();
            } else if (HisInfoActivity.getUserEntity(activity).relation == UserRelation.followedbyhe.getValue()) {
                HisInfoActivity.getUserEntity(activity).relation = UserRelation.eachother.getValue();
            }

            if (TextUtils.isEmpty(msg))
                msg = activity.getResources().getString(R.string.userrelation_addfollow_succ);
            ToastUtils.showToastMessage(msg);
            // The button is refreshed after the relation update, so it shows the new state.
            HisInfoActivity.invokeUpdateActionButton(activity);

            Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
            // The entity goes into the broadcast after its relation has changed, so receivers get
            // the updated value.
            intent.putExtra("entity", HisInfoActivity.getUserEntity(activity));
            Application.getInstance().sendLocalBroadcast(intent);

            // A second, bare broadcast asks listeners to refresh user info.
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
        } else {
            if (TextUtils.isEmpty(msg))
                msg = activity.getResources().getString(R.string.userrelation_addfollow_error);
            ToastUtils.showToastMessage(msg);
        }
    }
}
