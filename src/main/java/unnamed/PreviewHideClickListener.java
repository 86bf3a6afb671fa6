/*
 * Sets the draft's show flag to 0 and then calls invokePublish. The flag is set first, so the
 * publish step sees the new value.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewHideClickListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewHideClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PreviewActivity.getDraft(activity).show = 0;

    PreviewActivity.invokePublish(activity);
  }
}
