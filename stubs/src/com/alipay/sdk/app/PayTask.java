// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: the Alipay cashier, where no payment is made.
// pay(...) answers "resultStatus={6001};memo={操作已经取消。};result={}" (user cancelled, unpaid) unless a test calls
// PayTask.setResultStatus("9000") (paid; result echoes the order string with success="true") or another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile String resultStatus = "6001";

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** Test setter: the status the next payments answer ("9000" paid, "8000" pending, "6001" cancelled, "4000" failed). */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	/** Blocks like the real cashier; call it off the main thread. */
	public String pay(String orderInfo, boolean showLoading) {
		String status = resultStatus;
		String memo;
		String result;
		if ("9000".equals(status)) {
			memo = "";
			result = (orderInfo == null ? "" : orderInfo) + "&success=\"true\"";
		} else if ("8000".equals(status)) {
			memo = "正在处理中";
			result = "";
		} else if ("6001".equals(status)) {
			memo = "操作已经取消。";
			result = "";
		} else {
			memo = "系统繁忙，请稍后再试";
			result = "";
		}
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
	}
}
