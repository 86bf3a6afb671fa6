/*
 * Callback for uploading the exported picture. Both outcomes first call gotoSuccessful. On success
 * it stores the returned URL as the picture path and then opens the share page; otherwise it shows
 * an upload-error toast. Upload progress is passed to the activity as a percentage.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndUploadCallback extends PageCallback<UploadToken> {
    final NavigateEndActivity activity;

    public NavigateEndUploadCallback(NavigateEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UploadToken> req) {
        activity.gotoSuccessful();
        // Errors with result code -2 show no toast; all other codes show the upload error.
        if (req.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.navigate_exportpic_upload_error);
        }
    }

    @Override
    public void onFinish(Request<UploadToken> req) {
        activity.gotoSuccessful();

        ParsableResult<UploadToken> parser = req.getParser();
        UploadToken result = req.getParsedResult();
        String msg = parser.getMessage();

        if (!parser.isSuccess() || result == null) {
            msg = StringUtils.isEmpty(msg) ? activity.getResources().getString(R.string.navigate_exportpic_upload_error)
                    : msg;
            ToastUtils.showToastMessage(msg);
        } else {
            // The path is set first, so the share page opens with the new URL already in place.
            NavigateEndActivity.setPicturePath(activity, result.url);
            NavigateEndActivity.runOpenSharePage(activity);
        }
    }

    @Override
    public void onUploadProgress(Request<UploadToken> req) {
        super.onUploadProgress(req);

        // The ratio of the two request values is scaled to a percentage; for example, 30 over 60
        // gives 50. Any value above 100 is clamped to 100.
        float rate = 1.f * req.getConnectTimeout() / req.getReadTimeout() * 100f;
        if (rate > 100.f) {
            rate = 100.f;
        }
        activity.setPercent(rate);
    }

}
