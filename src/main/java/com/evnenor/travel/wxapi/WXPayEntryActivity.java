/*
 * Receives WeChat Pay results and forwards them to Tenpay. onCreate builds the API client with
 * Tenpay's app id and hands it the launch intent. The client then calls onResp, which maps the
 * response code to a PayResult and an optional message, reports them through endPay and closes the
 * activity. onNewIntent sends each later intent through the same client.
 */
package com.evnenor.travel.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.external.pay.PayResult;
import com.evnenor.travel.external.pay.Tenpay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.Logger;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(getBaseContext(), Tenpay.get().getAppId());
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates the stored intent, so getIntent returns the newest one when the activity is
		// reused.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	/**
	 * Incoming requests are ignored; only responses are handled.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.i("WXPayEntryActivity", "errorCode: " + resp.errCode);
		PayResult payResult;
		// Stays null for success and cancel, so those cases reach endPay with no message.
		String msg = null;
		if (resp.errCode == 0) {
			payResult = PayResult.succ;
		} else if (resp.errCode == -4) {
			payResult = PayResult.fail;
			msg = getString(R.string.wallet_recharge_tenpay_autherror);
		} else if (resp.errCode == -3) {
			payResult = PayResult.fail;
			msg = getString(R.string.wallet_recharge_tenpay_sendrequesterror);
		} else if (resp.errCode == -5) {
			payResult = PayResult.fail;
			msg = getString(R.string.wallet_recharge_tenpay_unknownerror);
		} else if (resp.errCode == -2) {
			payResult = PayResult.cancel;
		} else {
			payResult = PayResult.fail;
			msg = getString(R.string.wallet_recharge_tenpay_error);
		}
		Tenpay.get().endPay(payResult, msg);
		// Closes the activity after every response, whatever the outcome, once Tenpay has been
		// told.
		finish();
	}
}
