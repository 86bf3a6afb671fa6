/*
 * Dialog button handler created by CostSubmitCallback. It opens WalletActivity from the callback's
 * CostActivity through the static CostActivity.startActivity helper.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnenor.travel.app.activity.strategy.CostActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

class CostLowBalanceClickListener implements OnClickListener {

    final CostSubmitCallback owner;

    CostLowBalanceClickListener(CostSubmitCallback o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        CostActivity
                .startActivity(owner.activity, WalletActivity.class);
    }
}
