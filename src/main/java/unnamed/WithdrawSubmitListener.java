/*
 * Click handler that forwards the withdraw screen's submit tap to the static
 * WithdrawActivity.submitWithdraw for its activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WithdrawActivity;

public class WithdrawSubmitListener implements View.OnClickListener {

	final WithdrawActivity activity;
	
	public WithdrawSubmitListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		WithdrawActivity.submitWithdraw(activity);
	}

}
