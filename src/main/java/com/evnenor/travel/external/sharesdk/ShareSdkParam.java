/*
 * Builds a configuration map for each of the four sharing platforms from ShareSdkConstant, and
 * ShareSdkApplication passes each map to ShareSDK.setPlatformDevInfo. Every call returns a new
 * HashMap, so a caller can change it without affecting other calls. Keys are fixed strings such as
 * AppId, AppKey and Enable. Every value is a string constant.
 */
package com.evnenor.travel.external.sharesdk;

import java.util.HashMap;

public class ShareSdkParam {

	/**
	 * QQ参数
	 */

	public static HashMap<String, Object> getQQParam() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AppId", ShareSdkConstant.APPID_QQ);
		map.put("AppKey", ShareSdkConstant.APPKEY_QQ);
		map.put("ShareByAppClient", ShareSdkConstant.SHAREBYAPPCLIENT_QQ);
		map.put("Enable", ShareSdkConstant.ENABLE_QQ);
		return map;
	}

	/**
	 * 新浪参数
	 */
	public static HashMap<String, Object> getSinaParam() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Sina uses an app key and secret rather than an app id.
		map.put("AppKey", ShareSdkConstant.APPKEY_SINAWEIBO);
		map.put("AppSecret", ShareSdkConstant.APPSECRET_SINAWEIBO);
		map.put("RedirectUrl", ShareSdkConstant.REDIRECTURL_SINAWEIBO);
		// Sina is the only map that also carries RedirectUrl and isNewApi.
		map.put("ShareByAppClient",
				ShareSdkConstant.SHAREBYAPPCLIENT_SINAWEIBO);
		map.put("isNewApi", ShareSdkConstant.ENABLE_ISNEWAPI);
		map.put("Enable", ShareSdkConstant.ENABLE_SINAWEIBO);
		return map;
	}

	/**
	 * 微信参数
	 */
	public static HashMap<String, Object> getWechatParam() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AppId", ShareSdkConstant.APPID_WECHAT);
		map.put("AppSecret", ShareSdkConstant.APPSECRET_WECHAT);
		map.put("BypassApproval", ShareSdkConstant.BYPASSAPPROVAL_WECHAT);
		map.put("Enable", ShareSdkConstant.ENABLE_WECHAT);
		return map;
	}

	/**
	 * 微信朋友圈参数
	 */
	public static HashMap<String, Object> getWechatMomentsParam() {
		// Moments reuses the WeChat app id and flags but leaves out AppSecret.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("AppId", ShareSdkConstant.APPID_WECHAT);
		map.put("BypassApproval", ShareSdkConstant.BYPASSAPPROVAL_WECHAT);
		map.put("Enable", ShareSdkConstant.ENABLE_WECHAT);
		return map;
	}
}
