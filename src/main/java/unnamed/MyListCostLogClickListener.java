/*
 * Opens CostLogActivity through MyListActivity.invokeStartActivity, passing only the class. Unlike
 * the detail menu's cost-log entry, this listener passes no entity id.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MyListActivity;

public class MyListCostLogClickListener implements View.OnClickListener {
  final MyListActivity activity;

  public MyListCostLogClickListener(MyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyListActivity.invokeStartActivity(activity, CostLogActivity.class);
  }
}
