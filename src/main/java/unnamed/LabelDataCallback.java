package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.initdata.LabelActivity;

/**
 * Interest groups for onboarding (system/initdata): fills the label grid.
 */
public class LabelDataCallback extends PageCallback<PageResult<UserGroup>> {

    final LabelActivity activity;

    public LabelDataCallback(LabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<PageResult<UserGroup>> request) {
        activity.gotoError();
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(R.string.initdata_get_error);
    }

    @Override
    public void onFinish(Request<PageResult<UserGroup>> request) {
        ParsableResult<PageResult<UserGroup>> p = request.getParser();
        PageResult<UserGroup> result = request.getParsedResult();
        if (p.isSuccess() && result != null && result.getArray() != null) {
            LabelActivity.getGridView(activity).setData(result.getArray());
            activity.gotoSuccessful();
        } else {
            String msg = p.getMessage();
            if (TextUtils.isEmpty(msg))
                msg = activity.getString(R.string.initdata_get_error);
            ToastUtils.showToastMessage(msg);
            activity.gotoError();
        }
    }
}
