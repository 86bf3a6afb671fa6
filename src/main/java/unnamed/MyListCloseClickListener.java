/*
 * Finishes the list screen when its close button is clicked. No other state is changed here.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyListActivity;

public class MyListCloseClickListener implements View.OnClickListener {
  final MyListActivity activity;

  public MyListCloseClickListener(MyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
