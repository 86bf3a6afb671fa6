/*
 * Handles the server reply to removing one member, whose userid is kept from construction. On
 * success it drops that member from the team's member list and redraws the members before showing
 * a toast. Failure only shows error text, and every path calls gotoSuccessful on InfoActivity.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class RemoveMemberCallback extends PageCallback<Void> {

    final InfoActivity activity;
    /**
     * userId is compared with equals against each member's userid, so it has to be non-null.
     */
    final String userId;

    public RemoveMemberCallback(InfoActivity activity, String userId) {

        this.activity = activity;

        this.userId = userId;

    }

    @Override
    public void onError(Request<Void> object) {

        activity.gotoSuccessful();

        // A result code of -2 skips the toast; other codes show the built-in remove-member error
        // text.
        if (object.getResultCode() != -2) {

            ToastUtils.showToastMessage(R.string.team_info_removemember_error);

        }

    }

    @Override
    public void onFinish(Request<Void> object) {

        ParsableResult<Void> result = object.getParser();

        String errorMsg = result.getMessage();

        if (result.isSuccess()) {

            // The local list is edited only after the server reports success, so a failed request
            // leaves the shown members as they were.
            for (int i = 0; i < InfoActivity.getTeam(activity).members.size(); i++) {

                if (userId.equals(InfoActivity.getTeam(activity).members.get(i).userid)) {

                    InfoActivity.getTeam(activity).members.remove(i);

                    // Stops at the first match, so if the same userid appears twice only the
                    // earlier entry is removed; with no match nothing is removed.
                    break;

                }

            }

            // Redraws from the edited list before the toast appears.
            InfoActivity.refreshMembers(activity);

            ToastUtils.showToastMessage(
                    StringUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_info_removemember_succ) : errorMsg);

            activity.gotoSuccessful();

        } else {

            ToastUtils.showToastMessage(
                    StringUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_info_removemember_error) : errorMsg);

            activity.gotoSuccessful();

        }

    }

}
