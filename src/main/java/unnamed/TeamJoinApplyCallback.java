package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.InfoActivity;

public class TeamJoinApplyCallback extends PageCallback<Void> {

    final InfoActivity activity;

    public TeamJoinApplyCallback(InfoActivity activity) {

        this.activity = activity;

    }

    /**
     * The page is restored before any toast is shown. Result code -2 gets no toast.
     */
    @Override
    public void onError(Request<Void> object) {

        activity.gotoSuccessful();

        if (object.getResultCode() != -2) {

            ToastUtils.showToastMessage(R.string.team_join_error);

        }

    }

    @Override
    public void onFinish(Request<Void> object) {

        activity.gotoSuccessful();

        ParsableResult<Void> result = object.getParser();

        String errorMsg = result.getMessage();

        // A non-empty server message is shown instead of the local success or error string.
        if (result.isSuccess()) {

            ToastUtils.showToastMessage(
                    TextUtils.isEmpty(errorMsg) ? activity.getResources().getString(
                            R.string.team_join_succ) : errorMsg);

        } else {

            ToastUtils.showToastMessage(
                    TextUtils.isEmpty(errorMsg) ? activity.getResources()
                            .getString(R.string.team_join_error) : errorMsg);

        }

    }

}
