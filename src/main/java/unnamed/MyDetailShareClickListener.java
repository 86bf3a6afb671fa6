/*
 * Forwards a click on the detail screen's share button to MyDetailActivity.callOpenPraise. It
 * holds only the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailShareClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailShareClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callOpenPraise(activity);
  }
}
