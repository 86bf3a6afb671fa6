/*
 * Opens WithdrawActivity with the withdraw part of the wallet data stored by WalletBalanceCallback
 * in the "entity" extra. It starts for a result under request code 1005, shared with the recharge
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.app.activity.wallet.WithdrawActivity;

public class WalletWithdrawListener implements View.OnClickListener {

	final WalletActivity activity;
	
	public WalletWithdrawListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WithdrawActivity.class);
		intent.putExtra("entity", WalletActivity.getWalletEntity(activity).withdraw);
		activity.startActivityForResult(intent, 1005);
	}

}
