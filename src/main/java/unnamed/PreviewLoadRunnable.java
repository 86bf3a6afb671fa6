/*
 * Loads the preview page by filling the draft's getPrevUrl pattern with the id, previd, templateid
 * and the fixed string "0", in that order. This positional order has to match the pattern's
 * placeholders.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewLoadRunnable implements Runnable {
  final PreviewActivity activity;

  public PreviewLoadRunnable(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    PreviewActivity.getWebview(activity).loadUrl(String.format(PreviewActivity.getDraft(activity).getPrevUrl(), PreviewActivity.getDraft(activity).id, PreviewActivity.getDraft(activity).previd, PreviewActivity.getDraft(activity).templateid, "0"));
  }
}
