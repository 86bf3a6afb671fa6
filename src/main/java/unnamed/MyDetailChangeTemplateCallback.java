/*
 * Handles the server reply to a template change on the detail screen. Both handlers call
 * gotoSuccessful first. On success, the entity's templateid takes the requested id, the content
 * web view's tag is cleared, and the activity finishes when finishOnSuccess is set.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailChangeTemplateCallback extends PageCallback<Void> {
  final MyDetailActivity activity;
  final String templateId;
  final boolean finishOnSuccess;

  public MyDetailChangeTemplateCallback(MyDetailActivity activity, String templateId, boolean finishOnSuccess) {
    this.activity = activity;
    this.templateId = templateId;
    this.finishOnSuccess = finishOnSuccess;
  }

  @Override
  public void onError(Request<Void> request) {
    activity.gotoSuccessful();

    // Result code -2 shows no toast. Every other failure code shows the generic change-template
    // error.
    if (request.getResultCode() != -2) {
      ToastUtils.showToastMessage(R.string.strategy_chgtemplate_error);
    }
  }

  @Override
  public void onFinish(Request<Void> request) {
    activity.gotoSuccessful();

    ParsableResult<Void> parser = request.getParser();
    String message = parser.getMessage();

    if (parser.isSuccess()) {
      // An empty server message falls back to the success string resource; a non-empty one is
      // shown as sent.
      ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_chgtemplate_succ) : message);
      MyDetailActivity.getEntity(activity).templateid = templateId;
      // The tag holds the id chosen in the template picker, so it is cleared once that id is
      // stored on the entity.
      MyDetailActivity.getContentWebView(activity).setTag(null);

      if (finishOnSuccess) {
        activity.finish();
      }
    }
    else {
      ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_chgtemplate_error) : message);
    }
  }
}
