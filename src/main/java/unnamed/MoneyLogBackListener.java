/*
 * Click handler that closes the MoneyLogActivity given to its constructor by calling finish on it,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.wallet.MoneyLogActivity;

public class MoneyLogBackListener implements View.OnClickListener {

	final MoneyLogActivity activity;
	
	public MoneyLogBackListener(MoneyLogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
