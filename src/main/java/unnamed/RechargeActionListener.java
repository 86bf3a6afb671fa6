/*
 * Click handler that hands its RechargeActivity to the static RechargeActivity.alipayRecharge
 * method and does not read the clicked view.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.RechargeActivity;

public class RechargeActionListener implements View.OnClickListener {

	final RechargeActivity activity;
	
	public RechargeActionListener(RechargeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		RechargeActivity.alipayRecharge(activity);
	}
}
