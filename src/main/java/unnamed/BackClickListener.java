/*
 * Handles a back click on a DetailActivity: when ActivityStack reports at most one activity, it
 * first opens MainActivity through DetailActivity.openActivity and then finishes; otherwise it
 * only finishes.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class BackClickListener implements View.OnClickListener {
	final DetailActivity activity;
	public BackClickListener(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(ActivityStack.getInstance().getActivityCount() <= 1){
			DetailActivity.openActivity(activity,MainActivity.class);
			activity.finish();
		}
		else{
			activity.finish();
		}
	}
}
