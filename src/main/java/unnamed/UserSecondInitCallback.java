package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.initdata.UserActivity;

/**
 * Result of following the chosen riders (relation/addfollow). Success ends the onboarding.
 */
public class UserSecondInitCallback extends PageCallback<Void> {

    final UserActivity activity;

    public UserSecondInitCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            UserActivity.showToast2(activity, R.string.userrelation_addfollow_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            UserActivity.triggerFinish(activity);
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.userrelation_addfollow_error);
            UserActivity.showToast2(activity, msg);
        }
    }
}
