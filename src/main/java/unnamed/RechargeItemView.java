/*
 * List row that shows one recharge offer. It names its row layout for MRelativeLayout, fills the
 * injected amount text and button label from data in onApplyData, and wires the button in
 * onBindListener. Button taps go through RechargeClickListener to whatever listener the row holds
 * at that moment.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import java.text.DecimalFormat;

public class RechargeItemView extends MRelativeLayout<WalletInfo.RechargeItem>
{
    public RechargeItemView(Context ctx) {
        super(ctx);
    }

    @ViewInject
    private TextView tvmoney;
    @ViewInject
    private Button btnrecharge;

    /**
     * Package-private so RechargeClickListener can read it; it may stay null, and then taps do
     * nothing.
     */
    WalletActivity.RechargeItemListener listener;
    public void setListener(WalletActivity.RechargeItemListener l) {
        listener = l;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.view_recharge_listitem;
    }

    @Override
    protected void onApplyData()
    {
        tvmoney.setText(mContext.getString(R.string.wallet_recharge_mb, data.money));
        // The price gets two fixed decimals before it goes into the label, e.g. 30 becomes "30.00"
        // and 9.5 becomes "9.50".
        btnrecharge.setText(mContext.getString(R.string.wallet_recharge_rmb, new DecimalFormat("0.00").format(data.rmb)));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        btnrecharge.setOnClickListener(new RechargeClickListener(this));
    }
}
