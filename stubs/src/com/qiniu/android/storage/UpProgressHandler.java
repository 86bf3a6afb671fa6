// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UpProgressHandler: upload progress, 0.0 to 1.0.
package com.qiniu.android.storage;

public interface UpProgressHandler {

	void progress(String key, double percent);
}
