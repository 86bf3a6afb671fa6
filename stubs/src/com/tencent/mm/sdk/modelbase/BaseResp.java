// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelbase.BaseResp: WeChat's answer to a request.
// errCode: 0 ok, -2 user cancelled, -3 sending failed, -4 auth denied, -5 unsupported.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public static final int ERR_OK = 0;
	public static final int ERR_USER_CANCEL = -2;

	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	public abstract int getType();
}
