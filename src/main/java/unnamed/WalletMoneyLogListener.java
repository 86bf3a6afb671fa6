/*
 * Click handler that opens MoneyLogActivity from the wallet screen through WalletActivity's static
 * openActivity helper, passing no extras.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.MoneyLogActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class WalletMoneyLogListener implements View.OnClickListener {

	final WalletActivity activity;
	
	public WalletMoneyLogListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WalletActivity.openActivity(activity, MoneyLogActivity.class);
	}

}
