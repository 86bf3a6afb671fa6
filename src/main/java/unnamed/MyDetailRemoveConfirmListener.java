/*
 * Acts as the confirm action of the delete dialog. It reaches the activity through the menu
 * listener and its MyDetailMoreClickListener, then calls callRequestDelete.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

class MyDetailRemoveConfirmListener implements View.OnClickListener {
  final MyDetailMenuListener outer;

  MyDetailRemoveConfirmListener(MyDetailMenuListener outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callRequestDelete(outer.outer.activity);
  }
}
