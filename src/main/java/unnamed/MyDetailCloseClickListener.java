/*
 * Finishes the detail screen directly, without the template-change check that the back button
 * listener makes first.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailCloseClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailCloseClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
