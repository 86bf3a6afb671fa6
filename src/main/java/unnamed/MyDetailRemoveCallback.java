/*
 * Handles the reply to deleting the detail entity. On success, the activity sets RESULT_OK and
 * finishes, so the screen that started it sees the removal. Otherwise the screen stays open and
 * shows a toast with the server message, or with the default remove error when the message is
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailRemoveCallback extends PageCallback<Void> {
  final MyDetailActivity activity;

  public MyDetailRemoveCallback(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Request<Void> request) {
    activity.gotoSuccessful();

    // Result code -2 suppresses the toast.
    if (request.getResultCode() != -2) {
      ToastUtils.showToastMessage(R.string.strategy_remove_error);
    }
  }

  @Override
  public void onFinish(Request<Void> request) {
    activity.gotoSuccessful();

    ParsableResult<Void> parser = request.getParser();
    String message = parser.getMessage();

    if (parser.isSuccess()) {
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
    else {
      ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_remove_error) : message);
    }
  }
}
