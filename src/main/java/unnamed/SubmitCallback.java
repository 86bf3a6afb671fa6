package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;

/**
 * A review was sent: the draft is dropped and the editor closes with OK; a refusal keeps the
 * editor open with the server's message.
 */
public class SubmitCallback extends PageCallback<ParagraphData> {
    final Activity activity;

    public SubmitCallback(Activity activity) {
        this.activity = activity;
    }

    private void leaveLoading() {
        if (activity instanceof LoadingActivity) {
            ((LoadingActivity) activity).gotoSuccessful();
        }
    }

    @Override
    public void onError(Request<ParagraphData> request) {
        leaveLoading();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.evaluate_submit_error);
        }
    }

    @Override
    public void onFinish(Request<ParagraphData> request) {
        leaveLoading();
        ParsableResult<ParagraphData> parser = request.getParser();
        if (parser.isSuccess()) {
            DraftStore.save(null);
            ToastUtils.showToastMessage(R.string.evaluate_submit_succ);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? activity.getString(R.string.evaluate_submit_error) : msg);
        }
    }
}
