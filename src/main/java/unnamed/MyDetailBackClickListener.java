/*
 * Handles leaving the detail screen. When callIsTemplateChanged returns true, a confirmation
 * dialog opens, and MyDetailTemplateConfirmListener handles its confirm action. Otherwise the
 * activity finishes at once.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailBackClickListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailBackClickListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (MyDetailActivity.callIsTemplateChanged(activity)) {
      DialogUtils.showAlertDialog(activity, activity.getString(R.string.strategy_chgtemplate_confirm), new MyDetailTemplateConfirmListener(this));
    }
    else {
      activity.finish();
    }
  }
}
