/*
 * Click handler that forwards to DetailActivity.callOpenShare for the DetailActivity given at
 * construction and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class DetailActionClickListener2 implements View.OnClickListener {
	final DetailActivity activity;
	public DetailActionClickListener2(DetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		DetailActivity.callOpenShare(activity);
	} 
}
