/*
 * Submits a withdrawal of the captured account, name and amount. It hides the keyboard, shows
 * loading, then starts the transfer, with WithdrawCallback reporting back.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WithdrawActivity;

public class WithdrawClickListener implements View.OnClickListener {

	final WithdrawActivity activity;
	final String account;
	final String name;
	final String amount;
	
	public WithdrawClickListener(WithdrawActivity activity, String account, String name, String amount) {
		this.activity = activity;
		this.account = account;
		this.name = name;
		this.amount = amount;
	}
	
	@Override
	public void onClick(View v) {
		// The wallet API object is created on the first click and reused afterwards.
		if (WithdrawActivity.getWalletModel(activity) == null)
			WithdrawActivity.setWalletModel(activity, new WalletApi(activity));
		UiUtils.hideKeyboard(activity);
		activity.gotoLoading();
		// The amount text must parse as a double, or parseDouble throws after loading is already
		// shown.
		WithdrawActivity.getWalletModel(activity).transferToAlipay(account, name, Double.parseDouble(amount),
				new WithdrawCallback(this));
	}

}
