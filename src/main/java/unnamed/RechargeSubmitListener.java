/*
 * Click handler that passes its RechargeActivity to the static RechargeActivity.tenpayRecharge
 * method and does not read the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.RechargeActivity;

public class RechargeSubmitListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	public RechargeSubmitListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		RechargeActivity.tenpayRecharge(activity);
	}
}
