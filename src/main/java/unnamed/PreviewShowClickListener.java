/*
 * Sets the draft's show flag to 1 and then calls invokePublish. It is the counterpart of the hide
 * listener, which sets the flag to 0.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewShowClickListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewShowClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    PreviewActivity.getDraft(activity).show = 1;

    PreviewActivity.invokePublish(activity);
  }
}
