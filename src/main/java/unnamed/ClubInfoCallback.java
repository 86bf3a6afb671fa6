/*
 * Receives the owner-information request for the club screen. A parsed record is stored on the
 * screen and displayed before the page switches to its loaded state. Any failure shows a toast and
 * switches to the error state.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.ClubActivity;

/**
 * 获得车主信息回调
 */
public class ClubInfoCallback extends PageCallback<PersonVerify> {

    final ClubActivity activity;

    /**
     * Constructor
     *
     * @param activity 宿主Activity
     */
    public ClubInfoCallback(ClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<PersonVerify> response) {
        activity.gotoError();
        // Result code -2 skips the toast but still leaves the page in the error state.
        if (response.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.get_clubinfo_error);
        }
    }

    @Override
    public void onFinish(Request<PersonVerify> response) {
        final ParsableResult<PersonVerify> result = response.getParser();
        final PersonVerify personVerify = response.getParsedResult();
        // Both the success flag and a non-null parsed record are needed; a success with no record
        // is handled as a failure.
        if (result.isSuccess() && personVerify != null) {
            ClubActivity.setClubInfo(activity, personVerify);
            ClubActivity.showClubInfo(activity);
            activity.gotoSuccessful();
        } else {
            final String message = result.getMessage();
            ToastUtils.showToastMessage(StringUtils.isEmpty(message)
                    ? activity.getResources().getString(R.string.get_clubinfo_error) : message);
            activity.gotoError();
        }
    }

}
