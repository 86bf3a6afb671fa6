package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;

/**
 * Upload of a paragraph picture while publishing: the local path is replaced by the URL and the next step starts.
 */
public class NextPictureCallback extends PageCallback<UploadToken> {
    final TuningPartsActivity activity;
    final ParagraphData.ParagraphEntity entry;

    public NextPictureCallback(TuningPartsActivity activity, ParagraphData.ParagraphEntity entry) {
        this.activity = activity;
        this.entry = entry;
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
            entry.picture = token.url;
            TuningPartsActivity.uploadNextItem(activity);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_uploadpicture_error) : msg);
            activity.gotoSuccessful();
        }
    }

    @Override
    public void onUploadProgress(Request<UploadToken> request) {
        super.onUploadProgress(request);
        int total = TuningPartsActivity.getTotalCount(activity);
        if (total <= 0) {
            return;
        }
        // Finished steps plus the part of this one sent so far, capped at 100.
        float percent = (TuningPartsActivity.getUploadedCount(activity) * 1.0f / total + 1.0f / total * request.getConnectTimeout() / Math.max(1L, request.getReadTimeout())) * 100f;
        activity.setPercent(Math.min(100f, percent));
    }
}
