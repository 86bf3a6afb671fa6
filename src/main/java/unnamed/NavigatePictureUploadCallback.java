/*
 * First stage of posting a picture. After a successful upload, the returned URL is stored on the
 * picture view's tag and paragraph submission starts. Errors or an empty result show a toast and
 * call gotoSuccessful.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;

public class NavigatePictureUploadCallback extends PageCallback<UploadToken> {
    final NavigatePictureActivity activity;

    public NavigatePictureUploadCallback(NavigatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UploadToken> req) {
        NavigatePictureActivity.showToastById(activity, R.string.navigate_uploadparagraph_error);
        activity.gotoSuccessful();
    }

    @Override
    public void onFinish(Request<UploadToken> req) {
        ParsableResult<UploadToken> parser = req.getParser();
        UploadToken result = req.getParsedResult();

        if (!parser.isSuccess() || result == null) {
            String msg = parser.getMessage();
            msg = StringUtils.isEmpty(msg) ? activity.getString(R.string.navigate_uploadparagraph_error) : msg;

            NavigatePictureActivity.showToastByText(activity, msg);
            activity.gotoSuccessful();
        } else {
            // The open listener reads this same tag to show the picture. This success path does
            // not call gotoSuccessful.
            NavigatePictureActivity.getPictureView(activity).setTag(result.url);
            NavigatePictureActivity.submitParagraphFor(activity);
        }
    }

}
