/*
 * Forwards a click on the detail screen's action button to MyDetailActivity.callOpenShare. It
 * holds only the activity it acts on.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailActionClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailActionClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callOpenShare(activity);
  }
}
