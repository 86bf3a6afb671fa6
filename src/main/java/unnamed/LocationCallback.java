/*
 * Drives the periodic poll of team member locations for the detail screen. Every outcome except
 * codes "4" and "5" schedules handler message 0 again, which DetailHandler turns into a new query.
 * A success stores the new status, reloads team details when the member count changed, refreshes
 * members, title, markers and buttons, and uses the server's interval. Codes "4" and "5" instead
 * show a toast, cancel navigation for the team and close the screen.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class LocationCallback extends PageCallback<NavigateTeam> {
    final DetailActivity activity;

    public LocationCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<NavigateTeam> request) {
        if (request.getResultCode() != -2) {
        }
        // Every request error, whatever its code, schedules the next poll after 5000 ms.
        DetailActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 5000);
    }

    @Override
    public void onFinish(Request<NavigateTeam> request) {
        ParsableResult<NavigateTeam> parsableResult = request.getParser();
        NavigateTeam result = request.getParsedResult();
        if (parsableResult.isSuccess() && result != null) {
            DetailActivity.setTeamStatus(this.activity, result);
            // A different member count means the stored team is stale, so its details are loaded
            // again.
            if (DetailActivity.getTeamStatus(this.activity).members.size() != DetailActivity.getTeam(this.activity).members.size()) {
                DetailActivity.callLoadTeamDetail(this.activity);
            }
            DetailActivity.callRefreshMemberViews(this.activity);
            DetailActivity.callRefreshTitle(this.activity);
            DetailActivity.callUpdateMarkers(this.activity);
            DetailActivity.callRefreshNavigateButtons(this.activity);
            int delay = 5000;
            // The interval is in seconds; for example, 10 gives a 10000 ms delay, while 0 or less
            // keeps the 5000 ms default.
            if (result.interval > 0) {
                delay = result.interval * 1000;
            }
            DetailActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, delay);
            return;
        }
        String error = parsableResult.getMessage();
        if (StringUtils.isEmpty(error)) {
            error = this.activity.getResources().getString(R.string.team_info_getlocation_error);
        }
        if ("5".equals(parsableResult.getCode()) || "4".equals(parsableResult.getCode())) {
            ToastUtils.showToastMessage(error);
            NavigateManager.get().cancelNavigateTeam(DetailActivity.getTeam(this.activity).id);
            this.activity.finish();
            return;
        }
        DetailActivity.getHandler(this.activity).sendEmptyMessageDelayed(0, 5000);
    }
}
