package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import java.util.ArrayList;

/**
 * Hints and choices of the editor's fields are loaded; the editor then goes on loading.
 */
public class ModelCategoryLoadCallback extends PageCallback<PageResult<HintOption>> {
    final ModelActivity activity;

    public ModelCategoryLoadCallback(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<PageResult<HintOption>> request) {
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_get_error);
        }
        activity.gotoError();
    }

    @Override
    public void onFinish(Request<PageResult<HintOption>> request) {
        ParsableResult<PageResult<HintOption>> parser = request.getParser();
        PageResult<HintOption> result = request.getParsedResult();
        if (parser.isSuccess() && result != null && result.getArray() != null) {
            ModelActivity.setFieldConfigs(activity, new ArrayList<HintOption>(result.getArray()));
            activity.gotoSuccessful();
            activity.onApplyLoadingData();
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_get_error) : msg);
            activity.gotoError();
        }
    }
}
