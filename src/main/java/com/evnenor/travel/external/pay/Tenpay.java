/*
 * Runs a WeChat payment. A WalletApi recharge request fetches a prepaid order, and its fields are
 * copied into a PayReq that IWXAPI sends to the WeChat app. The final result does not come back
 * here: after sendReq the callback stays pending until the public endPay is called. The app id
 * saved from the last successful order is exposed through getAppId. Both cost and recharge
 * payments go through the wallet's recharge call, and a new start replaces any pending callback.
 */
package com.evnenor.travel.external.pay;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.BalanceChangeType;
import unnamed.PageCallback;
import unnamed.ParsableResult;
import unnamed.Request;
import unnamed.StringUtils;
import unnamed.WalletApi;
import unnamed.WxPayOrder;

public class Tenpay {

	private static final byte[] mLock = new byte[0];
	private static Tenpay mInstance = null;
    /**
     * Set only when a parameter request succeeds; it is null until then.
     */
    String appid;
	private WalletApi mWalletModel;
	// CallBack
	IPayCallback mPayCallback;

	private PageCallback<WxPayOrder> mCallback = new PageCallback<WxPayOrder>() {

		@Override
		public void onError(Request<WxPayOrder> request) {
			if (null != mPayCallback) {
				mPayCallback.onPayCallback(PayResult.fail, Application
						.getInstance().getString(
								R.string.wallet_recharge_tenpay_param_error));
				mPayCallback = null;
			}
		}

		@Override
		public void onFinish(Request<WxPayOrder> request) {
			ParsableResult<WxPayOrder> result = request.getParser();
			WxPayOrder entity = request.getParsedResult();
			if (result.isSuccess() && entity != null) { // 请求微信支付参数成功
                appid=entity.appid;
				sendWechatPay(entity);
			} else { // 请求微信支付参数失败
				String err = result.getMessage();
				if (StringUtils.isEmpty(err)) {
					err = Application.getInstance().getString(
							R.string.wallet_recharge_tenpay_param_error);
				}

				if (null != mPayCallback) {
					mPayCallback.onPayCallback(PayResult.fail, err);
					mPayCallback = null;
				}
			}
		}
	};

	private Tenpay() {
	}

	public static final Tenpay get() {
		synchronized (mLock) {
			if (mInstance == null) {
				mInstance = new Tenpay();
			}
			return mInstance;
		}
	}

	final void sendWechatPay(WxPayOrder entity) {
		// The API object is created per order using that order's app id, and is registered only
		// after the install and support checks pass.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(Application.getInstance(), entity.appid,true);
		if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
            msgApi.registerApp(entity.appid);

            PayReq req = new PayReq();
            req.appId            = entity.appid;
            req.partnerId        = entity.partnerid;
            req.prepayId         = entity.prepayid;
            req.packageValue     = entity.packagevalue;
            req.nonceStr         = entity.noncestr;
            // The order's timestamp is turned into text because the request field takes a string.
            req.timeStamp        = String.valueOf(entity.timestamp);
            req.sign            = entity.sign;

            // No result is reported here; the callback remains set until endPay is called.
            msgApi.sendReq(req);
		} else {
			if (null != mPayCallback) {
				mPayCallback.onPayCallback(PayResult.fail, Application
						.getInstance().getString(
								R.string.wallet_recharge_tenpay_notinstall));
				mPayCallback = null;
			}
		}
	}

	/**
	 * Reports at most once, then clears the callback so later calls do nothing.
	 */
	public void endPay(PayResult ret, String message) {
		if (mPayCallback != null) {
			mPayCallback.onPayCallback(ret, message);
			mPayCallback = null;
		}
	}

    public String getAppId(){
        return appid;
    }
	/**
	 * 开始支付(消费)
	 * 
	 * @param dCost
	 *            消费金额
	 */
	public void startPay_Cost(String orderId, double dCost, IPayCallback call) {
		mPayCallback = call;
		if (null == mWalletModel) {
			mWalletModel = new WalletApi(null);
		}
		// Cost payments pass the order id with the cost type to the same recharge call.
		mWalletModel.recharge(BalanceChangeType.cost, dCost, orderId, mCallback);
	}

	/**
	 * 开始支付(充值)
	 * 
	 * @param dRecharge
	 *            充值金额
	 */
	public void startPay_Recharge(double dRecharge, IPayCallback call) {
		mPayCallback = call;
		if (null == mWalletModel) {
			mWalletModel = new WalletApi(null);
		}
		// Recharges pass an empty order id.
		mWalletModel.recharge(BalanceChangeType.recharge, dRecharge, "", mCallback);
	}
}
