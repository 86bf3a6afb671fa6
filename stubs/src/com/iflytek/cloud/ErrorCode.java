// Stand-in for iFlytek MSC's com.iflytek.cloud.ErrorCode: the result codes the speech stand-ins report.
package com.iflytek.cloud;

public class ErrorCode {

	public static final int SUCCESS = 0;
	/** Recognition ended without speech (nothing queued to hear). */
	public static final int MSP_ERROR_NO_DATA = 10118;
	/** Engine busy. */
	public static final int ERROR_ENGINE_BUSY = 21003;

	private ErrorCode() {
	}
}
