/*
 * Receives the upload result for exporting the detail page as a picture. A success with a non-null
 * UploadToken stores its url through setShareJson and then calls callOpenSharePicture. Failures
 * show a toast with the server message, or with the default export error when that message is
 * empty.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailExportPicCallback extends PageCallback<UploadToken> {
  final MyDetailActivity activity;

  public MyDetailExportPicCallback(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Request<UploadToken> request) {
    activity.gotoSuccessful();

    // Result code -2 suppresses the toast.
    if (request.getResultCode() != -2) {
      ToastUtils.showToastMessage(R.string.strategy_exportpic_upload_error);
    }
  }

  @Override
  public void onFinish(Request<UploadToken> request) {
    activity.gotoSuccessful();

    ParsableResult<UploadToken> parser = request.getParser();
    UploadToken item = request.getParsedResult();
    String message = parser.getMessage();

    if (parser.isSuccess() && item != null) {
      MyDetailActivity.setShareJson(activity, item.url);
      MyDetailActivity.callOpenSharePicture(activity);
    }
    else {
      ToastUtils.showToastMessage(StringUtils.isEmpty(message) ? activity.getResources().getString(R.string.strategy_exportpic_upload_error) : message);
    }
  }

  @Override
  public void onUploadProgress(Request<UploadToken> request) {
    super.onUploadProgress(request);

    // The ratio of the two request values is scaled to a percentage and capped at 100. For
    // example, 3 over 4 gives 75, and 5 over 4 gives 125, which is clamped to 100.
    float percent = 1.0f * request.getConnectTimeout() / request.getReadTimeout() * 100f;
    if (percent > 100) {
      percent = 100;
    }
    activity.setPercent(percent);
  }
}
