/*
 * A logger that attaches a collector under the fixed tag "SMSSDK". Instances come from create, and
 * the shared one is fetched by that tag through getInstance.
 */
package unnamed;

import android.content.Context;

import com.mob.tools.log.NLog;

/** 日志记录器 */
public class SmsLogger extends NLog {
	private static final String SDK_TAG = "SMSSDK";
	
	/**
	 * The constructor is private, so the only way to make an instance is create.
	 */
	private SmsLogger(Context context, int policy, String size) {
		setCollector(SDK_TAG, new SmsLogCollector(this, context, policy, size));
	}
	
	@Override
	protected String getSDKTag() {
		return SDK_TAG;
	}
	
	public static NLog create(Context context, int policy, String size) {
		return new SmsLogger(context, policy, size);
	}
	
	public static NLog getInstance() {
		return getInstanceForSDK(SDK_TAG, true);
	}
	
}
