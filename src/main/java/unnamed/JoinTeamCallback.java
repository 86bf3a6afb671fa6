/*
 * Handles the reply to joining a team's navigation. A success with a parsed Navigation refreshes
 * the title and navigate buttons and starts location updates. A failure shows a toast with the
 * server message, or the stock join-failure text when that message is empty.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class JoinTeamCallback extends PageCallback<Navigation> {
    final DetailActivity activity;

    public JoinTeamCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Navigation> request) {
        this.activity.gotoSuccessful();
        // Result code -2 suppresses the toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_navigate_join_fail);
        }
    }

    @Override
    public void onFinish(Request<Navigation> request) {
        ParsableResult<Navigation> parsableResult = request.getParser();
        Navigation result = request.getParsedResult();
        if (parsableResult.isSuccess() && result != null) {
            DetailActivity.callRefreshTitle(this.activity);
            DetailActivity.callRefreshNavigateButtons(this.activity);
            DetailActivity.callStartLocation(this.activity);
            // gotoSuccessful is called on every path: after the refreshes on success, and after
            // the toast on failure.
            this.activity.gotoSuccessful();
            return;
        }
        String error = parsableResult.getMessage();
        if (StringUtils.isEmpty(error)) {
            error = this.activity.getResources().getString(R.string.team_navigate_join_fail);
        }
        ToastUtils.showToastMessage(error);
        this.activity.gotoSuccessful();
    }

}
