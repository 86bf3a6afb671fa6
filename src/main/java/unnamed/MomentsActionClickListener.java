/*
 * Routes a click on the moments screen's action button to MomentsActivity.callPublish. It keeps
 * only a reference to the activity it acts on.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsActionClickListener implements View.OnClickListener {
  final MomentsActivity activity;

  public MomentsActionClickListener(MomentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    MomentsActivity.callPublish(activity);
  }
}
