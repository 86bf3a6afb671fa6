/*
 * Shows the add menu above the add button. The AddMenuPopup2 is created on the first click and
 * stored on the activity, so later clicks reuse the same popup.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyListActivity;

public class MyListAddClickListener implements View.OnClickListener {
  final MyListActivity activity;

  public MyListAddClickListener(MyListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (MyListActivity.getPresenter(activity) == null) {
      MyListActivity.setPresenter(activity, new AddMenuPopup2(activity));
    }

    MyListActivity.getPresenter(activity).showAboveView(activity.btnadd);
  }
}
