/*
 * Click handler that finishes the RechargeActivity it was built with, whichever view fired the
 * click.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.RechargeActivity;

public class RechargeBackListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	public RechargeBackListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
