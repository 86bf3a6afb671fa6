/*
 * Forwards a click on the detail screen's copy button to MyDetailActivity.callOpenComments. It
 * holds only the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailCopyClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailCopyClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callOpenComments(activity);
  }
}
