// Stand-in for the Qiniu Android SDK's com.qiniu.android.http.ResponseInfo: the outcome of one upload.
// statusCode is the HTTP status, or -1 network error, -2 cancelled, -3 file error, -4 invalid argument.
package com.qiniu.android.http;

public final class ResponseInfo {

	public static final int NetworkError = -1;
	public static final int Cancelled = -2;
	public static final int FileError = -3;
	public static final int InvalidArgument = -4;

	public final int statusCode;
	public final String reqId;
	public final String host;
	public final String error;
	public final double duration;

	public ResponseInfo(int statusCode, String reqId, String host, String error, double duration) {
		this.statusCode = statusCode;
		this.reqId = reqId;
		this.host = host;
		this.error = error;
		this.duration = duration;
	}

	/** HTTP 200 with no error. */
	public boolean isOK() {
		return statusCode == 200 && error == null;
	}

	public boolean isCancelled() {
		return statusCode == Cancelled;
	}

	@Override
	public String toString() {
		return "{ResponseInfo status:" + statusCode + ", reqId:" + reqId + ", host:" + host + ", error:" + error
				+ ", duration:" + duration + "s}";
	}
}
