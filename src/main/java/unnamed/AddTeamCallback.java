/*
 * Handles the reply to a team-creation request. Both outcomes first call gotoSuccessful on the add
 * screen. A success with a parsed team then shows a toast, closes this screen and opens the detail
 * screen, while a failure only shows a toast.
 */
package unnamed;

import android.content.Intent;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.AddActivity;
import com.evnenor.travel.app.activity.team.DetailActivity;

public class AddTeamCallback extends PageCallback<Team> {
    final AddActivity activity;

    public AddTeamCallback(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Team> request) {
        this.activity.gotoSuccessful();
        // Result code -2 shows no toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_add_error);
        }
    }

    @Override
    public void onFinish(Request<Team> request) {
        this.activity.gotoSuccessful();
        ParsableResult<Team> parsableResult = request.getParser();
        Team team = request.getParsedResult();
        String error = parsableResult.getMessage();
        if (parsableResult.isSuccess() && team != null) {
            // The server message is shown if present, else the stock success text.
            if (StringUtils.isEmpty(error)) {
                error = this.activity.getResources().getString(R.string.team_add_succ);
            }
            ToastUtils.showToastMessage(error);
            this.activity.setResult(-1);
            this.activity.finish();
            // The new server id is copied into the screen's team info before that info is passed
            // to the detail screen.
            AddActivity.getTeamInfo(this.activity).id = team.id;
            Intent intent = new Intent(this.activity, DetailActivity.class);
            intent.putExtra("entity", AddActivity.getTeamInfo(this.activity));
            activity.startActivity(intent);
        } else {
            if (StringUtils.isEmpty(error)) {
                error = this.activity.getResources().getString(R.string.team_add_error);
            }
            ToastUtils.showToastMessage(error);
        }
    }

}
