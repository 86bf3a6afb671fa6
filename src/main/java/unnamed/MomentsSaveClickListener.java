/*
 * Replaces the moments screen's entity with the Journal given at construction and then redraws the
 * views. setEntity runs first, so callPopulateViews works with the new item.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsSaveClickListener implements View.OnClickListener {
  final MomentsActivity activity;
  final Journal item;

  public MomentsSaveClickListener(MomentsActivity activity, Journal item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    MomentsActivity.setEntity(activity,item);

    MomentsActivity.callPopulateViews(activity);
  }
}
