/*
 * Handles the reply to the request for a page of places. Either outcome first calls
 * gotoSuccessful. A successful parse with a result passes the place array to runDrawRoute;
 * anything else shows a path-error toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndPathCallback extends PageCallback<PageResult<Place>> {
    final NavigateEndActivity activity;

    public NavigateEndPathCallback(NavigateEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<PageResult<Place>> req) {
        activity.gotoSuccessful();

        // Errors with result code -2 end silently; any other code shows the path-error string.
        if (req.getResultCode() != -2) {
            NavigateEndActivity.toast(activity, R.string.navigate_getpath_error);
        }
    }

    @Override
    public void onFinish(Request<PageResult<Place>> req) {
        activity.gotoSuccessful();

        ParsableResult<PageResult<Place>> parser = req.getParser();
        PageResult<Place> result = req.getParsedResult();
        String msg = parser.getMessage();

        if (!parser.isSuccess() || result == null) {
            // A blank server message falls back to the local path-error string; otherwise the
            // server's own text is shown.
            msg = (TextUtils.isEmpty(msg) ? activity.getString(R.string.navigate_getpath_error) : msg);
            NavigateEndActivity.toast2(activity, msg);
        } else {
            NavigateEndActivity.runDrawRoute(activity, result.getArray());
        }
    }

}
