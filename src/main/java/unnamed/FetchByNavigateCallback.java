package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

/**
 * A new guide drafted from a ride: the server's draft (route, pass points, photos taken on the way)
 * becomes the editor's draft.
 */
public class FetchByNavigateCallback extends PageCallback<Journal> {
    final AddActivity activity;

    public FetchByNavigateCallback(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<Journal> request) {
        activity.gotoError();
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_get_error);
        }
    }

    @Override
    public void onFinish(Request<Journal> request) {
        ParsableResult<Journal> parser = request.getParser();
        Journal draft = request.getParsedResult();
        if (parser.isSuccess() && draft != null) {
            // drafted from a ride, so it is a new guide
            draft.id = "";
            AddActivity.setDraft(activity, draft);
            AddActivity.reloadDraft(activity);
            activity.gotoSuccessful();
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg)
                    ? activity.getString(R.string.strategy_get_error) : msg);
            activity.gotoError();
        }
    }
}
