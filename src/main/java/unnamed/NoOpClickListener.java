/*
 * A click listener whose onClick does nothing; the activity reference it keeps is never read.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.activity.BaseNavigateActivity;

public class NoOpClickListener implements View.OnClickListener {
	final BaseNavigateActivity activity;
	public NoOpClickListener(BaseNavigateActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		
	}
}
