/*
 * Handles the reply to fetching template groups for the detail screen. A success with a non-null
 * result and array stores that array on the template view's tag and then calls
 * callShowTemplatePicker. Any other outcome shows a toast. Both handlers call gotoSuccessful
 * first, the error handler included.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailTemplateCallback extends PageCallback<PageResult<TemplateGroup>> {
  final MyDetailActivity activity;

  public MyDetailTemplateCallback(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Request<PageResult<TemplateGroup>> request) {
    activity.gotoSuccessful();

    // Result code -2 skips the toast.
    if (request.getResultCode() != -2) {
      ToastUtils.showToastMessage(R.string.strategy_gettemplate_error);
    }
  }

  @Override
  public void onFinish(Request<PageResult<TemplateGroup>> request) {
    activity.gotoSuccessful();

    ParsableResult<PageResult<TemplateGroup>> parser = request.getParser();
    PageResult<TemplateGroup> result = request.getParsedResult();

    if (parser.isSuccess() && result != null && result.getArray() != null) {
      // The array is placed on the tag before callShowTemplatePicker runs.
      MyDetailActivity.getTemplateView(activity).setTag(result.getArray());

      MyDetailActivity.callShowTemplatePicker(activity);
    }
    else {
      String message = parser.getMessage();
      // An empty server message falls back to the get-template error string.
      ToastUtils.showToastMessage(TextUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_gettemplate_error) : message);
    }
  }
}
