/*
 * Handles the reply to the team logo upload. On success, the returned URL becomes the team info's
 * logo and the screen shows it. On failure, a toast shows the server message or the stock upload
 * error.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.AddActivity;

public class LogoUploadCallback extends PageCallback<UploadToken> {
    final AddActivity activity;

    public LogoUploadCallback(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<UploadToken> request) {
        this.activity.gotoSuccessful();
        // Result code -2 shows no toast.
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_uploadlogo_error);
        }
    }

    @Override
    public void onFinish(Request<UploadToken> request) {
        this.activity.gotoSuccessful();
        ParsableResult<UploadToken> parsableResult = request.getParser();
        UploadToken ut = request.getParsedResult();
        String error = parsableResult.getMessage();
        // The parsed token must be non-null as well as successful, because its url field is read.
        if (parsableResult.isSuccess() && ut != null) {
            AddActivity.getTeamInfo(this.activity).logo = ut.url;
            AddActivity.invokeShowLogo(this.activity);
        } else {
            if (StringUtils.isEmpty(error)) {
                error = this.activity.getResources().getString(R.string.team_uploadlogo_error);
            }
            ToastUtils.showToastMessage(error);
        }
    }

}
