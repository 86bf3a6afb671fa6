/*
 * Package-private click handler for the low-balance dialog. It opens the wallet screen from the
 * pay activity held by the pay result callback that created it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.team.PayActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

class LowBalanceClickListener implements android.view.View.OnClickListener {

	final PayResultCallback payResultCallback;

	LowBalanceClickListener(PayResultCallback payResultCallback) {
		this.payResultCallback = payResultCallback;
	}

	@Override
	public void onClick(View v) {
		PayActivity.openActivity(payResultCallback.activity, WalletActivity.class);
	}
}
