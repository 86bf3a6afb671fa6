/*
 * Handles the reply to loading team details. A success stores the team, refreshes the UI and
 * starts the location query, which begins the polling in LocationCallback. A failure shows a toast
 * and the error state, except for codes "4" and "5", which cancel navigation for the team and
 * close the screen.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class TeamInfoCallback extends PageCallback<Team> {

    final DetailActivity activity;

    public TeamInfoCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Team> request) {
        this.activity.gotoError();
        // Result code -2 still shows the error state, but no toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_info_error);
        }
    }

    @Override
    public void onFinish(Request<Team> request) {
        ParsableResult<Team> parsableResult = request.getParser();
        Team team = request.getParsedResult();
        if (parsableResult.isSuccess() && team != null) {
            DetailActivity.setTeam(this.activity, team);
            DetailActivity.callRefreshUi(this.activity);
            DetailActivity.callQueryTeamLocations(this.activity);
            this.activity.gotoSuccessful();
            return;
        }
        String error = parsableResult.getMessage();
        if (StringUtils.isEmpty(error)) {
            error = this.activity.getResources().getString(R.string.team_info_error);
        }
        if ("5".equals(parsableResult.getCode()) || "4".equals(parsableResult.getCode())) {
            ToastUtils.showToastMessage(error);
            // The id comes from the team already stored on the screen, because this reply was not
            // stored.
            NavigateManager.get().cancelNavigateTeam(DetailActivity.getTeam(this.activity).id);
            this.activity.finish();
            return;
        }
        ToastUtils.showToastMessage(error);
        this.activity.gotoError();
    }

}
