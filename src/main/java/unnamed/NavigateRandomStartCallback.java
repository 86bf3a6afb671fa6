/*
 * Handles the start-navigation request. A successful parse with a non-null Navigation calls
 * startNavigationFor; otherwise an error toast is shown. gotoSuccessful runs on every path.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;

public class NavigateRandomStartCallback extends PageCallback<Navigation> {
    final NavigateRandomActivity activity;

    public NavigateRandomStartCallback(NavigateRandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Navigation> req) {
        activity.gotoSuccessful();
        // Errors with result code -2 show no toast.
        if (req.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.navigate_start_fail);
        }
    }

    @Override
    public void onFinish(Request<Navigation> req) {
        ParsableResult<Navigation> parser = req.getParser();
        Navigation nav = req.getParsedResult();

        if (!parser.isSuccess() || nav == null) {
            String msg = parser.getMessage();
            // A blank server message falls back to the local start-failure string.
            msg = StringUtils.isEmpty(msg) ? activity.getResources().getString(R.string.navigate_start_fail) : msg;
            ToastUtils.showToastMessage(msg);
            activity.gotoSuccessful();
        } else {
            // The parsed Navigation is not passed on; startNavigationFor receives only the
            // activity.
            NavigateRandomActivity.startNavigationFor(activity);
            activity.gotoSuccessful();
        }
    }

}
