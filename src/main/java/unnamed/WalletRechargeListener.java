/*
 * Opens RechargeActivity for the tapped recharge option, with the item in the "entity" extra. The
 * screen is started for a result under request code 1005, the same code WalletWithdrawListener
 * uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.wallet.RechargeActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class WalletRechargeListener implements WalletActivity.RechargeItemListener {

	final WalletActivity activity;

	public WalletRechargeListener(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, WalletInfo.RechargeItem item) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("entity", item);
		activity.startActivityForResult(intent, 1005);
	}

}
