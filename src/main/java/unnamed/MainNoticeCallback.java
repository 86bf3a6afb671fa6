/*
 * Callback for a notice request made by MainActivity: when the request succeeds and carries a
 * non-empty message, that message is shown as a toast, while errors, failures and empty messages
 * end silently.
 */
package unnamed;

import com.evnenor.travel.app.activity.MainActivity;

public class MainNoticeCallback extends PageCallback<Void> {

    final MainActivity activity;

    public MainNoticeCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {

    }

    @Override
    public void onFinish(Request<Void> request) {
        ParsableResult<Void> parser = request.getParser();
        String msg = parser.getMessage();
        if (parser.isSuccess() &&
                !StringUtils.isEmpty(msg)) {
            DialogUtils.showToast(this.activity, msg);
        }
    }
}
