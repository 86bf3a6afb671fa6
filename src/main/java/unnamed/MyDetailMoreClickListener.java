/*
 * Opens the shared StrategyDetailMenu below the clicked view and shows the detail screen's mask
 * behind it. Because the menu comes from getInstance, its listener and dismiss listener are
 * replaced on every click, so they refer to this activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailMoreClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailMoreClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    StrategyDetailMenu menu = StrategyDetailMenu.getInstance();
    menu.setListener(new MyDetailMenuListener(this));
    menu.setOnDismissListener(new MyDetailPopupDismissListener(this));
    menu.showAsDropDown(v);

    MyDetailActivity.getMaskView(activity).setVisibility(View.VISIBLE);
  }
}
