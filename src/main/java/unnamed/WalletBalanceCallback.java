/*
 * Handles the wallet balance request for WalletActivity. On success it stores the WalletInfo and
 * refreshes the screen; otherwise it shows the error state and a toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class WalletBalanceCallback extends PageCallback<WalletInfo> {

	final WalletActivity activity;
	
	public WalletBalanceCallback(WalletActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Request<WalletInfo> request) {
		activity.gotoError();
		// Result code -2 skips the toast, but the error state still shows.
		if (request.getResultCode() != -2)
			ToastUtils.showToastMessage(R.string.wallet_getbalance_error);
	}

	@Override
	public void onFinish(Request<WalletInfo> request) {
		ParsableResult<WalletInfo> parser = request.getParser();
		WalletInfo walletInfo = request.getParsedResult();
		// A success flag with a null body counts as failure, and the server message is preferred
		// over the default text.
		if (!parser.isSuccess() || walletInfo == null) {
			String msg = parser.getMessage();
			if (StringUtils.isEmpty(msg))
				msg = activity.getResources().getString(R.string.wallet_getbalance_error);
			ToastUtils.showToastMessage(msg);
			activity.gotoError();
			return;
		}
		
		WalletActivity.setWalletEntity(activity, walletInfo);
		WalletActivity.refreshWallet(activity);
		activity.gotoSuccessful();
	}

}
