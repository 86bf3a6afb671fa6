package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ChgPhoneActivity;

/**
 * Result of ApiClient.changePhone. On success the session takes the new number (also as the
 * login name of a phone login), the profile is refreshed and the screen closes.
 */
public class ChgPhoneCallback extends PageCallback<Void> {

    final ChgPhoneActivity activity;

    public ChgPhoneCallback(ChgPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2)
            ChgPhoneActivity.showToastRes(activity, R.string.chgphone_error);
    }

    @Override
    public void onFinish(Request<Void> request) {
        activity.gotoSuccessful();
        ParsableResult<Void> p = request.getParser();
        String msg = p.getMessage();
        if (p.isSuccess()) {
            String phone = activity.tvphone.getText().toString();
            UserSession session = UserSession.get();
            session.mobile = phone;
            if (session.loginttype == UserSession.LOGINTYPE_PHONE)
                session.username = phone;
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.chgphone_succ);
            ChgPhoneActivity.showToastText(activity, msg);
            Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
            activity.finish();
        } else {
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.chgphone_error);
            ChgPhoneActivity.showErrorText(activity, msg);
        }
    }
}
