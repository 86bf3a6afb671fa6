package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * Upload of a summary picture while publishing: the local path is replaced by the URL and the next step starts.
 */
public class SummaryPicUploadCallback extends PageCallback<UploadToken> {
    final ModelActivity activity;

    public SummaryPicUploadCallback(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UploadToken> request) {
        activity.gotoSuccessful();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_uploadpicture_error);
        }
    }

    @Override
    public void onFinish(Request<UploadToken> request) {
        ParsableResult<UploadToken> parser = request.getParser();
        UploadToken token = request.getParsedResult();
        if (parser.isSuccess() && token != null) {
            // the first slot still holding a local path is the one just sent
            String[] slots = ModelActivity.getEntity(activity).model.summarypic;
            for (int i = 0; i < slots.length; i++) {
                if (MediaUtils.hasPath(slots[i])) {
                    slots[i] = token.url;
                    break;
                }
            }
            ModelActivity.uploadNextStep(activity);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_uploadpicture_error) : msg);
            activity.gotoSuccessful();
        }
    }

    @Override
    public void onUploadProgress(Request<UploadToken> request) {
        super.onUploadProgress(request);
        int total = ModelActivity.getTotalSteps(activity);
        if (total <= 0) {
            return;
        }
        // Finished steps plus the part of this one sent so far, capped at 100.
        float percent = (ModelActivity.getCompletedSteps(activity) * 1.0f / total + 1.0f / total * request.getConnectTimeout() / Math.max(1L, request.getReadTimeout())) * 100f;
        activity.setPercent(Math.min(100f, percent));
    }
}
