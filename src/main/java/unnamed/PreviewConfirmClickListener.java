/*
 * Returns the preview's draft to the caller under the extra "entity" and finishes. The result code
 * is 100 rather than RESULT_OK, so the caller has to test for 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PreviewConfirmClickListener implements View.OnClickListener {
  final PreviewActivity activity;

  public PreviewConfirmClickListener(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("entity", PreviewActivity.getDraft(activity));
    activity.setResult(100, intent);
    activity.finish();
  }
}
