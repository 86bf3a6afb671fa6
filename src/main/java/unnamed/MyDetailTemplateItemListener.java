/*
 * Reacts to the detail screen's template picker. Selecting a template clears the share json,
 * reloads the preview URL with that id, and keeps the id on the web view's tag for the retry and
 * back-confirm listeners. OK passes the id to callSetPraiseStatus with false.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

public class MyDetailTemplateItemListener implements TemplatePickerDialog.TemplatePickerListener {
  final MyDetailActivity activity;

  public MyDetailTemplateItemListener(MyDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTemplateSelected(View itemView, String id) {
    MyDetailActivity.setShareJson(activity, null);
    MyDetailActivity.getContentWebView(activity).loadUrl(String.format(MyDetailActivity.getEntity(activity).getPrevUrl(), MyDetailActivity.getEntity(activity).id, "", id, "1"));
    MyDetailActivity.getContentWebView(activity).setTag(id);
  }

  @Override
  public void onOk(View itemView, String id) {
    MyDetailActivity.callSetPraiseStatus(activity, id, false);
  }
}
