/*
 * Reads an HTTP response into a caller-supplied map. The status goes under "httpStatus", the body
 * of a 200 or 600 response goes under "bResp" as raw bytes, and any other status is turned into a
 * thrown error. The map is the only output, so callers read it after onResponse returns without
 * throwing.
 */
package unnamed;

import com.mob.tools.network.HttpConnection;
import com.mob.tools.network.HttpResponseCallback;
import com.mob.tools.utils.Hashon;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

public class ResponseHandler implements HttpResponseCallback {

	private HashMap<String, Object> params;

	public ResponseHandler(HashMap<String, Object> params) {
		this.params = params;
	}

	public void readResponseBytes(InputStream input) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int len;
		byte[] data = new byte[65536];
		len = input.read(data);
		// Stops when read returns -1 at the end of the stream; the 64 KB buffer is reused for
		// every chunk.
		while (len > 0) {
			bos.write(data, 0, len);
			len = input.read(data);
		}
		bos.flush();
		params.put("bResp", bos.toByteArray());
		bos.close();
	}

	@Override
	public void onResponse(HttpConnection connection) {
		try {
			int httpStatus = connection.getResponseCode();
			params.put("httpStatus", httpStatus);

			// For any other status, the error stream is read as UTF-8 with its lines joined by
			// '\n', then thrown as a Throwable whose message is Hashon's string form of the error
			// and status map.
			if (httpStatus != 200 && httpStatus != 600) {
				InputStreamReader reader = null;
				BufferedReader br = null;
				StringBuilder sb = new StringBuilder();
				reader = new InputStreamReader(
						connection.getErrorStream(),
						Charset.forName("utf-8"));
				br = new BufferedReader(reader);
				String line = br.readLine();
				while (line != null) {
					if (sb.length() > 0) {
						sb.append('\n');
					}
					sb.append(line);
					line = br.readLine();
				}
				br.close();

				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("error", sb.toString());
				res.put("status", httpStatus);
				Hashon hashon = new Hashon();
				throw new Throwable(hashon.fromHashMap(res));
			} else {
				InputStream input = null;
				// Status 600 is read like a success, but from the error stream.
				if (httpStatus == 600) {
					input = connection.getErrorStream();
				} else {
					input = connection.getInputStream();
				}

				try {
					readResponseBytes(input);
				} catch (Throwable e) {
					throw e;
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (Throwable t) {
						}
					}
				}
			}
		} catch (Throwable t) {
			// Goes through sneakyThrow because onResponse declares no checked exceptions; the
			// original throwable reaches the caller unwrapped.
			throw sneakyThrow(t);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
