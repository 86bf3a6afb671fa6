/*
 * Handles the server reply to a dissolve-team request from InfoActivity, and every path calls
 * gotoSuccessful. On success it shows a toast and cancels navigation for the team id. It then sets
 * result code 11 and closes the activity. On failure or error it shows error text and leaves the
 * activity open.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class DissolveTeamCallback extends PageCallback<Void> {

    final InfoActivity activity;

    public DissolveTeamCallback(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request<Void> object) {

        activity.gotoSuccessful();

        // A result code of -2 skips the toast; other codes show the built-in dissolve error text.
        if (object.getResultCode() != -2) {

            ToastUtils.showToastMessage(R.string.team_info_dissolve_error);

        }

    }

    @Override
    public void onFinish(Request<Void> object) {

        ParsableResult<Void> result = object.getParser();

        String errorMsg = result.getMessage();

        if (result.isSuccess()) {

            // A non-empty server message replaces the built-in success text.
            ToastUtils.showToastMessage(
                    StringUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_info_dissolve_succ) : errorMsg);

            activity.gotoSuccessful();

            // The team id is read from the activity before finish, while the team is still held.
            NavigateManager.get().cancelNavigateTeam(InfoActivity.getTeam(activity).id);

            // Result code 11 is set before finish so it reaches a caller that started InfoActivity
            // for a result; QuitTeamCallback sets the same code.
            activity.setResult(11);

            activity.finish();

        } else {

            ToastUtils.showToastMessage(
                    StringUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_info_dissolve_error) : errorMsg);

            activity.gotoSuccessful();

        }

    }

}
