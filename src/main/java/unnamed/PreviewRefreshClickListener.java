/*
 * Forwards a click on refresh to invokeShowTemplates, the same call that PreviewTemplateCallback
 * makes after storing the loaded template groups.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewRefreshClickListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewRefreshClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PreviewActivity.invokeShowTemplates(activity);
  }
}
