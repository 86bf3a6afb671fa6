/*
 * Click handler that opens WalletActivity by passing that class and the held UserInfoActivity to
 * the static startRechargeActivity helper.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.user.UserInfoActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

public class UserInfoWalletListener implements View.OnClickListener {

	final UserInfoActivity activity;
	
	public UserInfoWalletListener(UserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		UserInfoActivity.startRechargeActivity(activity, WalletActivity.class);
	}
}
