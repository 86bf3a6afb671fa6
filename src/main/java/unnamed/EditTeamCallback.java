/*
 * Handles the reply to a team-update request. Both outcomes first call gotoSuccessful. A success
 * then shows a toast and closes the screen with a result, and a failure shows the error as a
 * toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.AddActivity;

public class EditTeamCallback extends PageCallback<Void> {
    final AddActivity activity;

    public EditTeamCallback(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Void> request) {
        this.activity.gotoSuccessful();
        // Result code -2 shows no toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_edit_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        this.activity.gotoSuccessful();
        ParsableResult<Void> parsableResult = request.getParser();
        String error = parsableResult.getMessage();
        // Success needs only the parser's flag, because the reply carries no body to check.
        if (parsableResult.isSuccess()) {
            if (StringUtils.isEmpty(error)) {
                error = this.activity.getResources().getString(R.string.team_edit_succ);
            }
            ToastUtils.showToastMessage(error);
            // -1 is Activity.RESULT_OK, telling the opener the edit went through.
            this.activity.setResult(-1);
            this.activity.finish();
        } else {
            if (StringUtils.isEmpty(error)) {
                error = this.activity.getResources().getString(R.string.team_edit_error);
            }
            ToastUtils.showToastMessage(error);
        }
    }

}
