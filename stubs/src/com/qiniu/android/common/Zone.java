// Stand-in for the Qiniu Android SDK's com.qiniu.android.common.Zone: a storage region and its upload host. The
// upload stand-in (com.qiniu.android.storage.UploadManager) posts to the upload URL its token names and uses the
// zone's host only when the token names none.
package com.qiniu.android.common;

public abstract class Zone {

	/** East China. */
	public static final Zone zone0 = new FixedZone("http://upload.qiniup.com/");
	/** North China. */
	public static final Zone zone1 = new FixedZone("http://upload-z1.qiniup.com/");

	/** The URL a file is posted to in this zone. */
	public abstract String upHost();

	private static final class FixedZone extends Zone {
		private final String host;

		FixedZone(String host) {
			this.host = host;
		}

		@Override
		public String upHost() {
			return host;
		}
	}
}
