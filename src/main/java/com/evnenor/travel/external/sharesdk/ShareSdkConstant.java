/*
 * Holds the ShareSDK app key and each platform's credentials and switches, which ShareSdkParam
 * copies into configuration maps. The flags are kept as the strings "true" and "false", and they
 * are placed into the Object maps in that form.
 */
package com.evnenor.travel.external.sharesdk;

public class ShareSdkConstant {

	public static final String APPKEY = "YOUR_SHARESDK_APPKEY";

	// QQ
	public static final String APPID_QQ = "YOUR_QQ_APPID";

	public static final String APPKEY_QQ = "YOUR_QQ_APPKEY";

	public static final String ENABLE_QQ = "true";

	// WeChat
	public static final String APPID_WECHAT = "YOUR_WECHAT_APPID";

	public static final String APPSECRET_WECHAT = "YOUR_WECHAT_APPSECRET";

	/**
	 * Used for both WeChat and WeChat Moments under the key BypassApproval.
	 */
	public static final String BYPASSAPPROVAL_WECHAT = "false";

	public static final String ENABLE_WECHAT = "true";

	// SinaWeibo

	public static final String APPKEY_SINAWEIBO = "YOUR_SINAWEIBO_APPKEY";

	public static final String APPSECRET_SINAWEIBO = "YOUR_SINAWEIBO_APPSECRET";

	/**
	 * Sent only in the Sina map, under RedirectUrl.
	 */
	public static final String REDIRECTURL_SINAWEIBO = "https://api.weibo.com/oauth2/default.html";

	public static final String SHAREBYAPPCLIENT_QQ = "true";

	public static final String SHAREBYAPPCLIENT_SINAWEIBO = "true";

	/**
	 * Only the Sina map carries this, under the key isNewApi.
	 */
	public static final String ENABLE_ISNEWAPI = "true";

	public static final String ENABLE_SINAWEIBO = "true";
}
