package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.UpdateInfoActivity;

/**
 * Request callback for saving user info from an UpdateInfoActivity. Both paths call gotoSuccessful
 * first. A successful response shows a message, sets RESULT_OK and finishes the activity. A
 * failure only shows a toast and leaves the activity open.
 */
public class UpdateInfoCallback extends PageCallback<UserInfo> {
    final UpdateInfoActivity activity;

    public UpdateInfoCallback(UpdateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UserInfo> job) {
        this.activity.gotoSuccessful();
        int errorType = job.getResultCode();
        // A -2 result code skips the toast. Every other error code shows the update error string.
        if(errorType != -2){
            ToastUtils.showToastMessage(R.string.updateinfo_error);
        }
    }

    @Override
    public void onFinish(Request<UserInfo> job) {
        this.activity.gotoSuccessful();
        ParsableResult<UserInfo> result = job.getParser();
        // The server message is shown on either outcome. Only when it is empty does the success or
        // error resource take its place.
        String errorString = result.getMessage();
        if(result.isSuccess()){
            if(StringUtils.isEmpty(errorString)){
                errorString = this.activity.getResources().getString(R.string.updateinfo_succ);
            }
            ToastUtils.showToastMessage(errorString);
            // The result is set before finish so the calling activity receives RESULT_OK.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }else{
            if(StringUtils.isEmpty(errorString)){
                errorString = this.activity.getResources().getString(R.string.updateinfo_error);
            }
            ToastUtils.showToastMessage(errorString);
        }
    }
}
