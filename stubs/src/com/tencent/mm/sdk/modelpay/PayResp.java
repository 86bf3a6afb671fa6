// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.modelpay.PayResp: WeChat's answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	public String prepayId;
	public String extData;

	@Override
	public int getType() {
		return PayReq.COMMAND_PAY_BY_WX;
	}
}
