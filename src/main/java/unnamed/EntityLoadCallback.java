package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;

/**
 * The review to edit or copy is loaded; the editor then offers a matching draft or shows it.
 */
public class EntityLoadCallback extends PageCallback<ParagraphData> {
    final ModelActivity activity;

    public EntityLoadCallback(ModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<ParagraphData> request) {
        if (request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_get_error);
        }
        activity.gotoError();
    }

    @Override
    public void onFinish(Request<ParagraphData> request) {
        ParsableResult<ParagraphData> parser = request.getParser();
        ParagraphData entity = request.getParsedResult();
        if (parser.isSuccess() && entity != null) {
            // a copy becomes a new review
            if (ModelActivity.getActionType(activity) == AddActivity.ActionType.copy) {
                entity.id = "";
            }
            ModelActivity.setEntity(activity, entity);
            activity.gotoSuccessful();
            ModelActivity.initEntity(activity);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_get_error) : msg);
            activity.gotoError();
        }
    }
}
