package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * Upload of a paragraph picture while publishing: the local path is replaced by the URL and the next step starts.
 */
public class RouteParagraphPictureUploadCallback extends PageCallback<UploadToken> {
    final RouteActivity activity;
    final ParagraphData.ParagraphEntity entry;

    public RouteParagraphPictureUploadCallback(RouteActivity activity, ParagraphData.ParagraphEntity entry) {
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
            RouteActivity.accessUploadNextResource(activity);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_uploadpicture_error) : msg);
            activity.gotoSuccessful();
        }
    }

    @Override
    public void onUploadProgress(Request<UploadToken> request) {
        super.onUploadProgress(request);
        int total = RouteActivity.getTotalCount(activity);
        if (total <= 0) {
            return;
        }
        // Finished steps plus the part of this one sent so far, capped at 100.
        float percent = (RouteActivity.getLoadedCount(activity) * 1.0f / total + 1.0f / total * request.getConnectTimeout() / Math.max(1L, request.getReadTimeout())) * 100f;
        activity.setPercent(Math.min(100f, percent));
    }
}
