/*
 * Click handler that finishes the WalletActivity it was built with, closing the wallet screen.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class WalletCloseListener implements View.OnClickListener {

	final WalletActivity activity;
	
	public WalletCloseListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
