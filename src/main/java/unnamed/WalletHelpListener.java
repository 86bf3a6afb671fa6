/*
 * Click handler on the wallet screen that opens WebViewActivity on the recharge and withdrawal
 * rules page, passed as the "url" extra. WithdrawHelpListener opens the same page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class WalletHelpListener implements View.OnClickListener {

	final WalletActivity activity;
	
	public WalletHelpListener(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", ServerUrls.rechargeHelpPageUrl);
		activity.startActivity(intent);
	}

}
