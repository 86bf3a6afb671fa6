/*
 * Runs an Alipay payment in two stages: a WalletApi request fetches the pay parameters, then a
 * background thread hands them to the Alipay SDK's PayTask and posts the raw result string to a
 * Handler. The handler parses that string with AliPayResult and maps its status to a PayResult,
 * which is reported once through the stored IPayCallback. The single instance holds one callback
 * at a time, so starting a new payment replaces any pending one. Each terminal path clears the
 * callback, so a later result or error for the same payment is dropped.
 */
package com.evnenor.travel.external.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.evnenor.travel.Application;
import com.evnenor.travel.R;

import unnamed.ActivityStack;
import unnamed.BalanceChangeType;
import unnamed.ParsableResult;
import unnamed.PageCallback;
import unnamed.PayParam;
import unnamed.Request;
import unnamed.StringUtils;
import unnamed.WalletApi;

/**
 * 支付宝支付
 *
 */
public class Alipay {

    /**
     * The message code the pay thread uses to post its result to mHandler.
     */
    private static final int MSG_WHAT_ALIPAY_RESUTL = 0; // 支付宝支付结果
    /**
     * Zero-length array used only as the monitor guarding creation of the single instance in
     * get().
     */
    private static final byte[] mLock = new byte[0];
    private static Alipay mInstance = null;

    private WalletApi mWalletModel;
    // CallBack
    IPayCallback mPayCallback;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * instance, so the Alipay result is handled on that thread rather than on the pay thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_ALIPAY_RESUTL:
                    AliPayResult alipay_result = new AliPayResult((String) msg.obj);
                    String pay_status = alipay_result.getResultStatus();
                    if (TextUtils.equals(pay_status, "9000")) { // 支付成功
                        endPay(PayResult.succ, "");
                    } else if (TextUtils.equals(pay_status, "8000")) { // 支付结果确认中
                        endPay(PayResult.doing, "");
                    } else if (TextUtils.equals(pay_status, "6001")) { // 用户中途取消
                        endPay(PayResult.cancel, "");
                    } else {
                        endPay(PayResult.fail, Application.getInstance()
                                .getString(R.string.wallet_recharge_alipay_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports at most once: the callback is cleared after use, so a repeated call does nothing.
     */
    final void endPay(PayResult ret, String message) {
        if (mPayCallback != null) {
            mPayCallback.onPayCallback(ret, message);
            mPayCallback = null;
        }
    }

    /**
     * Receives the wallet request for pay parameters; only a parsed, non-null PayParam moves on to
     * the SDK, and every other outcome ends the payment as a failure.
     */
    private PageCallback<PayParam> mCallback = new PageCallback<PayParam>() {
        @Override
        public void onError(Request<PayParam> request) {
            if (null != mPayCallback) {
                mPayCallback.onPayCallback(PayResult.fail, Application
                        .getInstance().getString(
                                R.string.wallet_recharge_alipay_param_error));
                mPayCallback = null;
            }
        }

        @Override
        public void onFinish(Request<PayParam> request) {
            ParsableResult<PayParam> result = request.getParser();
            PayParam entity = request.getParsedResult();
            if (result.isSuccess() && entity != null) { // 请求支付宝支付参数成功
                sendAliPay(entity);
            } else { // 请求支付宝支付参数失败
                String err = result.getMessage();
                // If the server gives no message, the local parameter-error text is used, so the
                // caller never receives an empty error.
                if (StringUtils.isEmpty(err)) {
                    err = Application.getInstance().getString(
                            R.string.wallet_recharge_alipay_param_error);
                }

                if (null != mPayCallback) {
                    mPayCallback.onPayCallback(PayResult.fail, err);
                    mPayCallback = null;
                }
            }
        }
    };

    private Alipay() {
    }

    /**
     * Lazily creates the instance under mLock so concurrent first calls share one object.
     */
    public static final Alipay get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new Alipay();
            }
            return mInstance;
        }
    }

    /**
     * PayTask.pay blocks until the user finishes in the Alipay UI, so it runs on its own thread
     * and the result is passed back through mHandler.
     */
    final void sendAliPay(final PayParam entity) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(
                        (Activity) ActivityStack.getInstance().getTopActivity());

                // 调用支付接口
                final String payInfo = entity.payparam;
                String result = aliPay.pay(payInfo, true);

                Message msg = mHandler.obtainMessage();
                msg.what = MSG_WHAT_ALIPAY_RESUTL;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }

    /**
     * 开始支付(消费)
     *
     * @param dCost 消费金额
     */
    public void startPay_Cost(String orderId, double dCost, IPayCallback call) {
        mPayCallback = call;
        if (null == mWalletModel) {
            mWalletModel = new WalletApi(null);
        }
        mWalletModel.withdraw(BalanceChangeType.cost, dCost, orderId, mCallback);
    }

    /**
     * 开始支付(充值)
     *
     * @param dRecharge 充值金额
     */
    public void startPay_Recharge(double dRecharge, IPayCallback call) {
        // Recharges use the same wallet call as cost payments, but with the recharge type and an
        // empty order id.
        mPayCallback = call;
        if (null == mWalletModel) {
            mWalletModel = new WalletApi(null);
        }
        mWalletModel.withdraw(BalanceChangeType.recharge, dRecharge, "", mCallback);
    }

    /**
     * Splits the SDK result string of the form key={value};key={value} into its three fields; any
     * key that is absent stays null.
     */
    public static class AliPayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public AliPayResult(String source) {

            if (!TextUtils.isEmpty(source)) {
                String[] result = source.split(";");
                for (String string : result) {
                    if (string.startsWith("resultStatus")) {
                        this.resultStatus = gatValue(string, "resultStatus");
                    }
                    if (string.startsWith("result")) {
                        this.result = gatValue(string, "result");
                    }
                    if (string.startsWith("memo")) {
                        this.memo = gatValue(string, "memo");
                    }
                }
            }
        }

        /**
         * Returns the text between "key={" and the last "}". For example, "memo={abc}" gives
         * prefix length 6 and end index 9, so the result is "abc".
         */
        private String gatValue(String content, String key) {
            String prefix = key + "={";
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * Rebuilds the same key={value} layout that the constructor parses.
         */
        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

    }

}
