/*
 * Clears the saved moments draft and redraws the views. The screen stays open, unlike the clear
 * listener, which finishes the activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsResetClickListener implements View.OnClickListener {
  final MomentsActivity activity;

  public MomentsResetClickListener(MomentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AppPrefs.saveMomentsDraft(null);

    MomentsActivity.callPopulateViews(activity);
  }
}
