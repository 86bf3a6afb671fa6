/*
 * Click handler that finishes WithdrawActivity without setting a result, unlike a successful
 * withdrawal, which sets RESULT_OK.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.WithdrawActivity;

public class WithdrawCloseListener implements View.OnClickListener {

	final WithdrawActivity activity;
	
	public WithdrawCloseListener(WithdrawActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
