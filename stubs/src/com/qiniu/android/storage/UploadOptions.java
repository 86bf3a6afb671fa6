// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadOptions: extra parameters, MIME type, CRC flag,
// progress and cancellation of one upload.
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

public final class UploadOptions {

	final Map<String, String> params;
	final String mimeType;
	final boolean checkCrc;
	final UpProgressHandler progressHandler;
	final UpCancellationSignal cancellationSignal;

	public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
			UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
		this.params = params == null ? new HashMap<String, String>() : new HashMap<String, String>(params);
		this.mimeType = mimeType == null || mimeType.length() == 0 ? "application/octet-stream" : mimeType;
		this.checkCrc = checkCrc;
		this.progressHandler = progressHandler;
		this.cancellationSignal = cancellationSignal;
	}
}
