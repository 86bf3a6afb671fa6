/*
 * Acts as the confirm action of the back button's dialog. It passes the id held in the content web
 * view's tag to callSetPraiseStatus with true, as the retry listener does.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MyDetailActivity;

class MyDetailTemplateConfirmListener implements View.OnClickListener {
  final MyDetailBackClickListener outer;

  MyDetailTemplateConfirmListener(MyDetailBackClickListener outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View view) {
    MyDetailActivity.callSetPraiseStatus(outer.activity, MyDetailActivity.getContentWebView(outer.activity).getTag().toString(), true);
  }
}
