/*
 * Applies choices from the preview screen's template picker to the draft. Selecting a template
 * reloads the web view with that id before storing it as templateid, while OK only stores the id.
 * Because PreviewLoadRunnable reads templateid, a later load uses the last choice.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewTemplateItemListener implements TemplatePickerDialog.TemplatePickerListener {
  final PreviewActivity activity;

  public PreviewTemplateItemListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTemplateSelected(View itemView, String id) {
    PreviewActivity.getWebview(activity).loadUrl(String.format(PreviewActivity.getDraft(activity).getPrevUrl(), PreviewActivity.getDraft(activity).id, PreviewActivity.getDraft(activity).previd, id, "0"));

    PreviewActivity.getDraft(activity).templateid = id;
  }

  @Override
  public void onOk(View itemView, String id) {
    PreviewActivity.getDraft(activity).templateid = id;
  }
}
