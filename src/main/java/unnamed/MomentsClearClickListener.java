/*
 * Discards the saved moments draft and then closes the screen through callSuperFinish. The draft
 * is cleared before the finish call.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsClearClickListener implements View.OnClickListener {
  final MomentsActivity activity;

  public MomentsClearClickListener(MomentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AppPrefs.saveMomentsDraft(null);
    MomentsActivity.callSuperFinish(activity);
  }
}
