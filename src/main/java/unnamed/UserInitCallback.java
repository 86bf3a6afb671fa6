package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.initdata.UserActivity;

/**
 * Result of saving the onboarding labels (user/label/add). Success goes on to follow the chosen
 * riders.
 */
public class UserInitCallback extends PageCallback<Void> {

    final UserActivity activity;

    public UserInitCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            UserActivity.showToast(activity, R.string.initdata_save_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> p = request.getParser();
        if (p.isSuccess()) {
            UserSession.get().need_init = 0;
            activity.gotoSuccessful();
            UserActivity.triggerSubmit(activity);
        } else {
            activity.gotoSuccessful();
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.initdata_save_error);
            UserActivity.showToast(activity, msg);
        }
    }
}
