// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXAPIFactory, with the WeChat app it talks to: a
// payment is never made. sendReq(PayReq) answers at once the way WeChat does, by starting the app's
// <package>.wxapi.WXPayEntryActivity with the answer in the extras ("_wxapi_command_type" 5,
// "_wxapi_baseresp_errcode", "_wxapi_baseresp_errstr", "_wxapi_baseresp_transaction", "_wxapi_payresp_prepayid",
// "_wxapi_payresp_extdata"); that activity's handleIntent hands it to its IWXAPIEventHandler as a PayResp.
// The answer is errCode -2 (user cancelled, unpaid) unless a test calls setPayErrCode(0) (paid) or another code.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	static final String EXTRA_COMMAND = "_wxapi_command_type";
	static final String EXTRA_ERRCODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_ERRSTR = "_wxapi_baseresp_errstr";
	static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	static final String EXTRA_PREPAYID = "_wxapi_payresp_prepayid";
	static final String EXTRA_EXTDATA = "_wxapi_payresp_extdata";

	private static volatile int payErrCode = -2;

	private WXAPIFactory() {
	}

	/** Test setter: what the next payments answer (0 paid, -2 cancelled, -1/-3/-4/-5 failures). */
	public static void setPayErrCode(int errCode) {
		payErrCode = errCode;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context, appId);
	}

	private static final class Api implements IWXAPI {
		private final Context context;
		private String appId;

		Api(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String id) {
			appId = id;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq) || context == null) {
				return false;
			}
			PayReq pay = (PayReq) req;
			int code = payErrCode;
			String pkg = context.getPackageName();
			Intent i = new Intent();
			i.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra(EXTRA_COMMAND, PayReq.COMMAND_PAY_BY_WX);
			i.putExtra(EXTRA_ERRCODE, code);
			i.putExtra(EXTRA_ERRSTR, code == 0 ? "" : code == -2 ? "用户取消" : "支付失败");
			i.putExtra(EXTRA_TRANSACTION, pay.transaction);
			i.putExtra(EXTRA_PREPAYID, pay.prepayId);
			i.putExtra(EXTRA_EXTDATA, pay.extData);
			context.startActivity(i);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || !intent.hasExtra(EXTRA_COMMAND)) {
				return false;
			}
			if (intent.getIntExtra(EXTRA_COMMAND, 0) != PayReq.COMMAND_PAY_BY_WX) {
				return false;
			}
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -2);
			resp.errStr = intent.getStringExtra(EXTRA_ERRSTR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			resp.prepayId = intent.getStringExtra(EXTRA_PREPAYID);
			resp.extData = intent.getStringExtra(EXTRA_EXTDATA);
			handler.onResp(resp);
			return true;
		}
	}
}
