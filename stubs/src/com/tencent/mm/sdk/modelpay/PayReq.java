// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelpay.PayReq: a WeChat Pay order handed to WeChat.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public static final int COMMAND_PAY_BY_WX = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return COMMAND_PAY_BY_WX;
	}
}
