/*
 * Callback for submitting the picture paragraph. On success it shows the server's message, calls
 * gotoSuccessful and closes the screen. When parsing fails, it shows an error and keeps the screen
 * open so the user can try again. A request error does the same.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;

public class NavigatePictureSaveCallback extends PageCallback<Void> {
    final NavigatePictureActivity activity;

    public NavigatePictureSaveCallback(NavigatePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> req) {
        NavigatePictureActivity.showToastByIdFor(activity, R.string.navigate_uploadparagraph_error);
        activity.gotoSuccessful();
    }

    @Override
    public void onFinish(Request<Void> req) {
        ParsableResult<Void> parser = req.getParser();
        if (parser.isSuccess()) {
            String msg = parser.getMessage();
            NavigatePictureActivity.showToastByTextFor(activity, msg);

            activity.gotoSuccessful();
            activity.finish();
        } else {
            String msg = parser.getMessage();
            // A blank server message falls back to the local paragraph-error string. Unlike the
            // other callbacks, this one has no -2 check.
            msg = StringUtils.isEmpty(msg) ? activity.getString(R.string.navigate_uploadparagraph_error) : msg;

            NavigatePictureActivity.showToastByTextForSubmit(activity, msg);
            activity.gotoSuccessful();
        }
    }

}
