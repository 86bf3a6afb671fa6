/*
 * Toggles the moments settings panel between shown and gone. The 'more' label and its right-side
 * icon change so they always offer the opposite action.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsExpandClickListener implements View.OnClickListener {
  final MomentsActivity activity;

  public MomentsExpandClickListener(MomentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // A visible panel means this click collapses it, so the label switches to the expand text and
    // icon.
    if (MomentsActivity.getSettingView(activity).getVisibility() == View.VISIBLE) {
      MomentsActivity.getSettingView(activity).setVisibility(View.GONE);
      MomentsActivity.getMoreView(activity).setText(R.string.moments_expanded);
      MomentsActivity.getMoreView(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.moments_expand, 0);
    }
    else {
      // Both GONE and INVISIBLE reach this branch, which opens the panel and makes the label offer
      // collapsing.
      MomentsActivity.getSettingView(activity).setVisibility(View.VISIBLE);
      MomentsActivity.getMoreView(activity).setText(R.string.moments_collapse);
      MomentsActivity.getMoreView(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.moments_collapse, 0);
    }
  }
}
