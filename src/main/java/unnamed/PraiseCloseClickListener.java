/*
 * Closes the praise screen by finishing the activity when its close button is clicked. Nothing
 * else happens.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.PraiseActivity;

public class PraiseCloseClickListener implements View.OnClickListener {
  final PraiseActivity activity;

  public PraiseCloseClickListener(PraiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
