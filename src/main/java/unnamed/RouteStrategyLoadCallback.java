package unnamed;

import android.text.TextUtils;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;

/**
 * The review to edit or copy is loaded; the editor then offers a matching draft or shows it.
 */
public class RouteStrategyLoadCallback extends PageCallback<ParagraphData> {
    final RouteActivity activity;

    public RouteStrategyLoadCallback(RouteActivity activity) {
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
            if (RouteActivity.getActionType(activity) == AddActivity.ActionType.copy) {
                entity.id = "";
            }
            RouteActivity.setStrategy(activity, entity);
            activity.gotoSuccessful();
            RouteActivity.accessInitStrategy(activity);
        } else {
            String msg = parser.getMessage();
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? activity.getString(R.string.strategy_get_error) : msg);
            activity.gotoError();
        }
    }
}
