/*
 * Hides the detail screen's mask when the drop-down menu closes. This undoes the VISIBLE that
 * MyDetailMoreClickListener set when it opened the menu.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

class MyDetailPopupDismissListener implements PopupWindow.OnDismissListener {
  final MyDetailMoreClickListener outer;

  MyDetailPopupDismissListener(MyDetailMoreClickListener outer) {
    this.outer = outer;
  }

  @Override
  public void onDismiss() {
    MyDetailActivity.getMaskView(outer.activity).setVisibility(View.GONE);
  }
}
