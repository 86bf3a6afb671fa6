// Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler: gets what IWXAPI.handleIntent reads.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
