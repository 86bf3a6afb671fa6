/*
 * Forwards a click on the preview button to callShowTemplatePicker. MyDetailTemplateCallback calls
 * the same method once the template groups have loaded.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailPreviewClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailPreviewClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callShowTemplatePicker(activity);
  }
}
