/*
 * Loads the team shown by InfoActivity and acts on the reply. A success with a parsed team stores
 * it, fills the screen and switches to the loaded state. Result codes "5" and "4" show the
 * message, cancel navigation for the held team's id and close the activity. Any other failure
 * shows the message and switches to the error state.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class TeamInfoLoadCallback extends PageCallback<Team> {

    final InfoActivity activity;

    public TeamInfoLoadCallback(InfoActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request<Team> object) {

        activity.gotoError();

        // A result code of -2 skips the toast; the error view is shown either way.
        if (object.getResultCode() != -2) {

            ToastUtils.showToastMessage(R.string.team_info_error);

        }

    }

    @Override
    public void onFinish(Request<Team> object) {

        ParsableResult<Team> result = object.getParser();

        Team team = object.getParsedResult();

        // A success flag with a null parsed team counts as failure.
        if (result.isSuccess() && team != null) {

            // The team is stored before fillTeamInfo, which reads it from the activity.
            InfoActivity.setTeam(activity, team);

            InfoActivity.fillTeamInfo(activity);

            activity.gotoSuccessful();

        } else {

            String errorMsg = result.getMessage();

            // A non-empty server message is kept; an empty one becomes the built-in
            // team_info_error text.
            errorMsg = StringUtils.isEmpty(errorMsg) ? activity.getResources().getString(R.string.team_info_error) : errorMsg;

            if ("5".equals(result.getCode())) {

                ToastUtils.showToastMessage(errorMsg);

                // The id comes from the team already held by the activity, since the reply carried
                // no usable team.
                NavigateManager.get().cancelNavigateTeam(InfoActivity.getTeam(activity).id);

                activity.finish();

            } else if ("4".equals(result.getCode())) {

                ToastUtils.showToastMessage(errorMsg);

                NavigateManager.get().cancelNavigateTeam(InfoActivity.getTeam(activity).id);

                activity.finish();

            } else {

                ToastUtils.showToastMessage(errorMsg);

                // The activity stays open in its error state.
                activity.gotoError();

            }

        }

    }

}
