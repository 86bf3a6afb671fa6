/*
 * Handles the server reply to an add-member request made from InviteActivity. Both the error path
 * and the finish path call gotoSuccessful on the activity before showing a toast, so the screen
 * leaves its waiting state whatever the outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InviteActivity;

public class AddMemberCallback extends PageCallback<Void> {

    final InviteActivity activity;

    public AddMemberCallback(InviteActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onError(Request<Void> object) {

        activity.gotoSuccessful();

        // A result code of -2 produces no toast; any other code shows the built-in add-member
        // error text.
        if (object.getResultCode() != -2) {

            ToastUtils.showToastMessage(R.string.team_addmember_error);

        }

    }

    @Override
    public void onFinish(Request<Void> object) {

        activity.gotoSuccessful();

        ParsableResult<Void> result = object.getParser();

        String errorMsg = result.getMessage();

        // A non-empty server message replaces the built-in success or error text, so a reply with
        // an empty message falls back to the string resource.
        if (result.isSuccess()) {

            ToastUtils.showToastMessage(
                    TextUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_addmember_succ) : errorMsg);

        } else {

            ToastUtils.showToastMessage(
                    TextUtils.isEmpty(errorMsg) ? activity.getResources()
                            .getString(R.string.team_addmember_error) : errorMsg);

        }

    }

}
