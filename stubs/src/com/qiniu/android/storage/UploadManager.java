// Stand-in for the Qiniu Android SDK's com.qiniu.android.storage.UploadManager: really uploads the file, with
// HttpURLConnection, in one simple form (not Qiniu's multipart or chunked protocol):
//   POST <uploadUrl>?key=<key>&token=<token>[&<name>=<value> for each UploadOptions param], both URL-encoded (UTF-8)
//   Content-Type: the options' MIME type (default application/octet-stream); body: the file's raw bytes.
// <uploadUrl> is named by the upload token: a token "<accessKey>:<sign>:<policy>" whose <policy> is URL-safe Base64
// (padding optional) of a JSON object with a string field "uploadUrl". A token naming none falls back to the system
// property qiniu.uploadUrl, then to the configured Zone's host.
// The server answers 200 with JSON {"key":..,"hash":..} (header X-Reqid optional) when it stored the file; any other
// status is a failure. Progress and completion are called on the main looper, as the real SDK does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class UploadManager {

	private final Configuration config;
	private final Handler main = new Handler(Looper.getMainLooper());

	public UploadManager(Configuration config) {
		this.config = config == null ? new Configuration.Builder().build() : config;
	}

	public void put(final String filePath, final String key, final String token,
			final UpCompletionHandler completionHandler, UploadOptions options) {
		final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				upload(filePath, key, token, completionHandler, opts);
			}
		}, "qiniu-upload");
		t.start();
	}

	private void upload(String filePath, final String key, String token, UpCompletionHandler handler,
			final UploadOptions opts) {
		long started = System.currentTimeMillis();
		if (token == null || token.length() == 0) {
			finish(handler, key, new ResponseInfo(ResponseInfo.InvalidArgument, null, null, "no token", 0), null);
			return;
		}
		File file = filePath == null ? null : new File(filePath);
		if (file == null || !file.isFile()) {
			finish(handler, key, new ResponseInfo(ResponseInfo.FileError, null, null, "no file " + filePath, 0), null);
			return;
		}
		String target = uploadUrl(token);
		HttpURLConnection conn = null;
		try {
			StringBuilder url = new StringBuilder(target);
			url.append(target.indexOf('?') < 0 ? '?' : '&');
			if (key != null) {
				url.append("key=").append(URLEncoder.encode(key, "UTF-8")).append('&');
			}
			url.append("token=").append(URLEncoder.encode(token, "UTF-8"));
			for (Map.Entry<String, String> e : opts.params.entrySet()) {
				url.append('&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
			long length = file.length();
			conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(60000);
			conn.setRequestProperty("Content-Type", opts.mimeType);
			conn.setFixedLengthStreamingMode((int) length);
			InputStream in = new FileInputStream(file);
			try {
				OutputStream out = conn.getOutputStream();
				byte[] buf = new byte[64 * 1024];
				long sent = 0;
				int n;
				while ((n = in.read(buf)) > 0) {
					if (opts.cancellationSignal != null && opts.cancellationSignal.isCancelled()) {
						conn.disconnect();
						finish(handler, key, new ResponseInfo(ResponseInfo.Cancelled, null, target, "cancelled by user",
								seconds(started)), null);
						return;
					}
					out.write(buf, 0, n);
					sent += n;
					progress(opts, key, length == 0 ? 1.0 : (double) sent / length);
				}
				out.close();
			} finally {
				in.close();
			}
			int status = conn.getResponseCode();
			String body = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
			JSONObject json = null;
			try {
				json = body.length() == 0 ? null : new JSONObject(body);
			} catch (Exception notJson) {
				json = null;
			}
			String error = status == 200 ? null : (body.length() == 0 ? "HTTP " + status : body);
			if (status == 200 && length == 0) {
				progress(opts, key, 1.0);
			}
			finish(handler, key, new ResponseInfo(status, conn.getHeaderField("X-Reqid"), target, error,
					seconds(started)), json);
		} catch (IOException e) {
			finish(handler, key, new ResponseInfo(ResponseInfo.NetworkError, null, target, String.valueOf(e),
					seconds(started)), null);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The upload URL the token names, else the system property qiniu.uploadUrl, else the zone's host. */
	private String uploadUrl(String token) {
		String[] parts = token.split(":");
		if (parts.length >= 3) {
			try {
				String policy = new String(Base64.decode(parts[parts.length - 1], Base64.URL_SAFE | Base64.NO_WRAP),
						"UTF-8");
				String u = new JSONObject(policy).optString("uploadUrl", "");
				if (u.length() > 0) {
					return u;
				}
			} catch (Exception notAPolicy) {
				// fall through
			}
		}
		String prop = System.getProperty("qiniu.uploadUrl");
		if (prop != null && prop.length() > 0) {
			return prop;
		}
		return config.zone.upHost();
	}

	private void progress(final UploadOptions opts, final String key, final double percent) {
		if (opts.progressHandler == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				opts.progressHandler.progress(key, percent);
			}
		});
	}

	private void finish(final UpCompletionHandler handler, final String key, final ResponseInfo info,
			final JSONObject json) {
		if (handler == null) {
			return;
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				handler.complete(key, info, json);
			}
		});
	}

	private static double seconds(long started) {
		return (System.currentTimeMillis() - started) / 1000.0;
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
