/*
 * Retries with the template id that MyDetailTemplateItemListener stored on the content web view's
 * tag. It calls callSetPraiseStatus with true, as the back button's confirm listener does.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailTemplateRetryListener implements View.OnClickListener {
  final MyDetailActivity activity;

  public MyDetailTemplateRetryListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callSetPraiseStatus(activity, MyDetailActivity.getContentWebView(activity).getTag().toString(), true);
  }
}
