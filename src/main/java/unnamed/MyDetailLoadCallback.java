/*
 * Handles the reply to loading the detail entity. On success, the StrategyItem2 is stored first,
 * then callRefreshAll runs, then gotoSuccessful. A failed parse, a null item or a request error
 * calls gotoError instead, with a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailLoadCallback extends PageCallback<StrategyItem2> {
  final MyDetailActivity activity;

  public MyDetailLoadCallback(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Request<StrategyItem2> request) {
    activity.gotoError();

    // A result code of -2 shows no toast, but gotoError has already run.
    if (request.getResultCode() != -2) {
      ToastUtils.showToastMessage(R.string.strategy_get_error);
    }
  }

  @Override
  public void onFinish(Request<StrategyItem2> request) {
    ParsableResult<StrategyItem2> parser = request.getParser();
    StrategyItem2 item = request.getParsedResult();

    if (parser.isSuccess() && item != null) {
      MyDetailActivity.setEntity(activity, item);

      MyDetailActivity.callRefreshAll(activity);
      activity.gotoSuccessful();
    }
    else {
      String message = parser.getMessage();
      ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_get_error) : message);
      activity.gotoError();
    }
  }
}
