/*
 * Recharge screen for one chosen top-up option. onQueryArguments reads a WalletInfo.RechargeItem
 * from the "entity" extra, and closes the screen with an error toast if that extra is absent.
 * Three views get listeners built from this activity. The static alipayRecharge and tenpayRecharge
 * entry points run private starters, which show loading and hand the option's rmb amount to the
 * matching pay client.
 */
package com.evnenor.travel.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.external.pay.Alipay;
import com.evnenor.travel.external.pay.Tenpay;
import com.evnenor.travel.utils.ViewInject;

import unnamed.RechargeActionListener;
import unnamed.RechargeBackListener;
import unnamed.RechargeDelayedPayCallback;
import unnamed.RechargePayCallback;
import unnamed.RechargeSubmitListener;
import unnamed.WalletInfo;

public class RechargeActivity extends LoadingActivity {

	@ViewInject private View root,btnwechat,btnalipay;

	private WalletInfo.RechargeItem rechargeOption;

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
	}

	@Override
	protected void onQueryArguments(Intent data) {
		super.onQueryArguments(data);
		rechargeOption = (WalletInfo.RechargeItem) data.getSerializableExtra("entity");
		// Without an option there is no amount to pay, so the screen shows error_param and
		// finishes.
		if(rechargeOption == null){
			this.showToastMessage(R.string.error_param);
			finish();
		}
	}

	@Override protected void onBindListener() {
		super.onBindListener();
		root.setOnClickListener(new RechargeBackListener(RechargeActivity.this));
		btnwechat.setOnClickListener(new RechargeSubmitListener(RechargeActivity.this));
		btnalipay.setOnClickListener(new RechargeActionListener(RechargeActivity.this));
	}

	public static void alipayRecharge(
		final RechargeActivity activity
		) {
		activity.startAlipayRecharge();
	}

	private void startAlipayRecharge() {
		final double money = rechargeOption.rmb;
		// Zero or negative amounts stop here, before loading is shown, so no payment starts; rmb 0
		// does nothing, while rmb 30 sends 30 to Alipay.
		if(money <= 0) return;
		gotoLoading(); Alipay.get().startPay_Recharge(
			money,
			new RechargeDelayedPayCallback(this)
			);
	}

	public static void tenpayRecharge(
		final RechargeActivity activity
		) {
		activity.startTenpayRecharge();
	}

	private void startTenpayRecharge() {
		final double money = rechargeOption.rmb;
		if(money <= 0) return;
		// Same flow as the Alipay path, but it uses the Tenpay client and a RechargePayCallback
		// instead of the delayed one.
		gotoLoading(); Tenpay.get().startPay_Recharge(
			money,
			new RechargePayCallback(this)
			);
	}

}
