/*
 * Handles the trip-start request from the member-selection screen. A success with a parsed
 * navigation returns RESULT_OK and closes the screen. A failure goes either to a dedicated failure
 * handler or to a plain toast.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.SelectMemberActivity;

/**
 * 启动行程回调
 */
public class NavigateStartCallback extends PageCallback<Navigation> {

    final SelectMemberActivity activity;

    /**
     * Constructor
     *
     * @param activity 宿主Activity
     */
    public NavigateStartCallback(SelectMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Navigation> response) {
        activity.gotoSuccessful();
        // Result code -2 suppresses only the toast; the page is restored either way.
        if (response.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_navigate_start_fail);
        }
    }

    @Override
    public void onFinish(Request<Navigation> response) {
        final ParsableResult<Navigation> result = response.getParser();
        final Navigation navigateResult = response.getParsedResult();
        if (result.isSuccess() && navigateResult != null) {
            activity.gotoSuccessful();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            String message = result.getMessage();
            // An empty server message falls back to the default start-failure string, so both
            // failure branches receive text.
            if (StringUtils.isEmpty(message)) {
                message = activity.getResources().getString(R.string.team_navigate_start_fail);
            }
            // With code "6" the message goes to the screen's start-failure handler, and this
            // callback does not restore the page itself. Any other code shows a toast and restores
            // the page.
            if ("6".equals(result.getCode())) {
                SelectMemberActivity.handleStartFailure(activity, message);
            } else {
                ToastUtils.showToastMessage(message);
                activity.gotoSuccessful();
            }
        }
    }

}
