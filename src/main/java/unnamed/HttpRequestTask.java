/*
 * Runs one HTTP request on a worker thread and reports back through a Handler on the main looper.
 * run() checks the URL and the cancel flag, then executeRequest() takes each attempt through these
 * steps in order: openConnection (create, configure, onBeginConnection), connect,
 * writeRequestBody, getResponseCode and readResponse. It retries after a connection failure or a
 * 5xx code. Progress, success, failure, cancel and invalid states leave the worker only as message
 * codes (1020, 1025, 1000, -1, 1010 and 1030), which TaskMessageHandler turns into listener
 * callbacks. The volatile isCanceled flag is polled between steps and during reads.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evnenor.travel.Application;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPInputStream;

/**
 * 网络访问线程任务类。该类使用的线程为工作线程
 *
 */
class HttpRequestTask<TPARSED> implements Job, PrioritizedTask {
	private static final String TAG = HttpRequestTask.class.getSimpleName();
	/**
	 * Static, so this limit is shared by every task instance rather than kept per request.
	 */
	protected static int maxRetryCount = 1;//最大重试次数
	protected int retryCount = 0;//重试次数记录
	/**
	 * Volatile so that a write from another thread is seen by the worker's checks in run,
	 * executeRequest and the read loops.
	 */
	protected volatile boolean isCanceled = false;//该任务是否被取消
	
	protected Request<TPARSED> request;//请求对象
	protected PageCallback<TPARSED> listener;//任务监听对象
	
	HttpRequestTask(Request<TPARSED> req, PageCallback<TPARSED> listener) {
		this.request = req;
		this.listener = listener;
		
		if (Application.getInstance().getSettings().isSimulator()) {
			maxRetryCount = 1;
		}
	}
	
	/**
	 * 配置连接对象
	 * @param conn
	 */
	protected void configureConnection(HttpURLConnection conn) {
		try {
			HttpMethod method = request.getMethod();
			if (method == null) {
				method = HttpMethod.Get;
			}
			
			// The method must be set here, before executeRequest calls connect(). A null method is
			// treated as GET.
			switch (method) {
			case Post:
				conn.setRequestMethod("POST");
				break;
			case Put:
				conn.setRequestMethod("PUT");
				break;
			case Delete:
				conn.setRequestMethod("DELETE");
				break;
			default:
				conn.setRequestMethod("GET");
				break;
			}
			
			switch (method) {
			case Post:
			case Put:
				// POST and PUT get connect/read timeouts of 20s/30s on a slow network and 10s/20s
				// otherwise.
				if (MimeTypes.isSlowNetwork(Application.getInstance())) {
					conn.setConnectTimeout(20 * 1000);
					conn.setReadTimeout(30 * 1000);
				} else {
					conn.setConnectTimeout(10 * 1000);
					conn.setReadTimeout(20 * 1000);
				}
				
				conn.setUseCaches(false);
				// Fixed-length streaming means writeRequestBody must write exactly
				// getContentLength() bytes.
				conn.setFixedLengthStreamingMode(request.getContentLength());
				conn.setDoOutput(true);

				conn.setRequestProperty("Connection", "Close");
				conn.setRequestProperty("Content-Length", String.valueOf(request.getContentLength()));
				if (request.getBodyType() == BodyType.MULTIPART) {
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+request.getBoundary());
				} else if (request.getBodyType() == BodyType.BYTES) {
					conn.setRequestProperty("Content-Type", "multipart/form-data");
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				}
				break;
				
			default:
				// Bodiless requests expecting binary data get timeouts of 25s/30s. All other
				// bodiless requests get 15s for both.
				if (request.getResponseType() == ResponseType.BYTES) {
					conn.setConnectTimeout(25 * 1000);
					conn.setReadTimeout(30 * 1000);
					conn.setRequestProperty("Connection", "Close");
					conn.setRequestProperty("Content-Type", "application/octet-stream");
				} else {
					conn.setConnectTimeout(15 * 1000);
					conn.setReadTimeout(15 * 1000);
					conn.setRequestProperty("Content-Type", "text/plain");
				}
				break;
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * 写入请求数据
	 * @param conn
	 */
	protected void writeRequestBody(HttpURLConnection conn) {
		try {
			// Only POST and PUT send a body. For any other method nothing is written and no upload
			// progress is posted.
			if (request.getMethod() == HttpMethod.Post || request.getMethod() == HttpMethod.Put) {
				postUploadProgress(0, request.getContentLength());
				Logger.i(TAG, "request contentLength = " + request.getContentLength());
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				
				// In simulator mode the params are logged as a query-like string. The leading "&"
				// is stripped by substring(1), so {a=1,b=2} logs as "a=1&b=2".
				if (Application.getInstance().getSettings().isSimulator()) {
					HashMap<String, Object> params = request.getParams();
					StringBuilder postData = new StringBuilder();
					if (params != null) {
						Set<Entry<String, Object>> entryset = params.entrySet();
						String param_key;
						Object param_val;
						for (Entry<String, Object> entry : entryset) {
							param_key = entry.getKey();
							param_val = entry.getValue();
	
							postData.append("&").append(param_key).append("=");
							if (param_val instanceof Byte[]) {
								
							} else {
								if (param_val != null) {
									postData.append(param_val.toString());
								}
							}
						}
					}
					String print = postData.toString();
					Logger.i(TAG, "request postData = " + (print.length() > 0 ? print.substring(1) : ""));
				}
				
				int wsize = 0;
				int i = 0;
				// Parts are streamed in list order. A byte[] is read through BytesInputStream and
				// a Uri through the ContentResolver. Null parts and any other types are skipped.
				ArrayList<Object> parts = request.getMultipartParts();
				if (parts != null) {
					Object item;
					for (int index = 0; index < parts.size(); index++) {
						item = parts.get(index);
						if (item == null) {
							continue;
						}
						
						// The cancel flag is checked only between parts, so a part already being
						// streamed is written to the end.
						if (isCanceled) {
							break;
						}
	
						InputStream in = null;
						if (item instanceof byte[]) {
							in = new BytesInputStream((byte[]) item);
						} else if (item instanceof Uri) {
							in = Application.getInstance().getContentResolver().openInputStream((Uri) item);
						}
						if (in != null) {
							try {
							byte[] buffer = new byte[8192];
							int c = 0;
							while ((c = in.read(buffer)) != -1)  {
								out.write(buffer, 0, c);
								wsize += c;
								
								// i counts 8192-byte buffers across all parts, and progress is
								// posted after every second buffer. A 20000-byte part is read as
								// 8192, 8192 and 3616 bytes, so one message goes out with arg1
								// 16384.
								if ((i + 1) % 2 == 0) {
									//提交上传进度事件
									Message msg = Message.obtain();
									msg.what = 1025;
									msg.arg1 = wsize;
									msg.arg2 = request.getContentLength();
									mHandler.sendMessage(msg);
								}
								i++;
							}
							} finally {
								in.close();
							}
						}
					}
				}
				out.flush();
				out.close();
				// After the stream is closed, upload progress is reported as complete
				// (contentLength of contentLength).
				postUploadProgress(request.getContentLength(), request.getContentLength());
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
	
	@Override
	public void cancel() {
		isCanceled = true;
		// Besides raising the flag, this removes the task from the TaskManager queue. A task that
		// is already running stops at its next cancel check.
		TaskManager.getInstance().removeTask(this);
		
		Logger.i(TAG, "cancel task url : " + request.getUrl());
	}
	
	/**
	 * 读取网络回复
	 * @param conn
	 */
	protected void readResponse(HttpURLConnection conn) {
		String errMsg = "";
		try {
			if (listener != null) {
				// onBeginResponse receives the connection before any body bytes are read.
				listener.onBeginResponse(conn);
			}
			Logger.i(TAG, "response contentLength = " + conn.getContentLength());
			
			// Posts 0 of the server's Content-Length, which is -1 when the header is absent.
			postDownloadProgress(0, conn.getContentLength());
	
			boolean isBytesResponse = isBytesResponse();
			// Binary responses are only stored as the body. Text responses are also decoded and
			// passed to the listener through processResponse.
			if (isBytesResponse) {
				byte[] data = readResponseBytes(conn);
				// A cancel seen after reading posts 1010 and returns early, so neither
				// onEndResponse nor a success or failure message follows.
				if (isCanceled) {
					mHandler.sendEmptyMessage(1010);
					return;
				}
				if (data == null) {
					errMsg = "data is null";
				} else {
					postDownloadProgress(data.length, data.length);
					request.setBody(data);
				}
			} else {
				String respEncoding = conn.getContentEncoding();
				Logger.i(TAG, "response encoding = " + respEncoding);
				byte[] data = null;
				// Gzip decoding is chosen only when Content-Encoding is "gzip" (case-insensitive).
				// Any other encoding is read as raw bytes.
				if (respEncoding != null && "gzip".equalsIgnoreCase(respEncoding)) {
					data = readGzipResponse(conn);
				} else {
					data = readResponseBytes(conn);
				}
				if (isCanceled) {
					mHandler.sendEmptyMessage(1010);
					return;
				}
				if (data == null) {
					errMsg = "data is null";
				} else {
					postDownloadProgress(data.length, data.length);
					request.setBody(data);
	
					processResponse(data);
				}
			}
		} catch (Exception e) {
			errMsg = e.getMessage();
		}
		if (listener != null) {
			listener.onEndResponse(request);
		}
		// An empty errMsg means success (1000). Otherwise the message is stored on the request and
		// failure (-1) is posted.
		if (!TextUtils.isEmpty(errMsg)) {
			request.setMessage(errMsg);
			mHandler.sendEmptyMessage(-1);
			
			Logger.e(TAG, errMsg);
		} else {
			mHandler.sendEmptyMessage(1000);
		}
	}
	
	/**
	 * 从gzip流中读取数据
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	protected byte[] readGzipResponse(HttpURLConnection conn) throws Exception {
		//网页解码
		InputStream in = conn.getInputStream();
		// The layers are: the raw stream, then a CRC32 checksum, then gunzip, then a buffer. They
		// are closed outermost first below.
		CheckedInputStream checksum = new CheckedInputStream(in, new CRC32());
		GZIPInputStream zin = new GZIPInputStream(checksum);
		BufferedInputStream bin = new BufferedInputStream(zin);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buff = new byte[8192];
		int c = 0;
		while ((c = bin.read(buff)) != -1) {
			// On cancel the connection is dropped and baos is nulled, which makes this method
			// return null.
			if (isCanceled) {
				conn.disconnect();
				baos = null;
				break;
			}
			
			baos.write(buff, 0, c);
		}
		try {
			if (baos != null) {
				baos.flush();
			}
			if (bin != null) {
				bin.close();
			}
			if (zin != null) {
				zin.close();
			}
			if (checksum != null) {
				checksum.close();
			}
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		byte[] bt = baos == null ? null : baos.toByteArray();
		if (baos != null) {
			baos.close();
		}
		
		return bt;
	}
	
	/**
	 * 读取网络数据
	 * @param conn
	 * @return
	 * @throws Exception
	 */
	protected byte[] readResponseBytes(HttpURLConnection conn) throws Exception {
		//正常数据
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		byte[] buff = new byte[8192];
		// The first chunk is read before the loop and each following chunk at the end of it, so c
		// is always the length of the chunk about to be written.
		int c = in.read(buff);
		int i = 0;
		while (c != -1) {
			if (isCanceled) {
				conn.disconnect();
				// Nulling baos makes the method return null. readResponse then sees isCanceled and
				// posts 1010.
				baos = null;
				break;
			}
			
			baos.write(buff, 0, c);
			
			// Progress is the number of bytes read so far.
			if ((i + 1) % 2 == 0) {
				Message msg = Message.obtain();
				msg.what = 1020;
				msg.arg1 = baos.size();
				msg.arg2 = conn.getContentLength();
				mHandler.sendMessage(msg);
			}
			
			c = in.read(buff);
			i++;
		}
		try {
			if (baos != null) {
				baos.flush();
			}
			if (in != null) {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		byte[] bt = baos == null ? null : baos.toByteArray();
		return bt;
	}
	
	/**
	 * 断开网络连接
	 * @param connection
	 */
	protected void disconnectQuietly(HttpURLConnection connection) {
	    if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
	}
	
	@Override
	public int getPriority() {
		// With no request the task gets priority 5.
		return request != null ? request.getPriority() : 5;
	}
	
	@Override
	public boolean isValid() {
		// A cancelled task is invalid without consulting the request. An invalid request also
		// posts 1030 so the listener hears onInvalid.
		if (isCanceled) {
			return false;
		}
		if (request != null) {
			boolean isValid = request.isValid();
			if (!isValid) {//通知任务无效
				mHandler.sendEmptyMessage(1030);
			}
			return isValid;
		}
		return true;
	}
	
	/**
	 * 告诉主线程当前执行进度
	 * @param progress
	 */
	protected void notifyDownloadProgress(int progress, int total) {
		// Runs on the main thread from TaskMessageHandler. It stores the progress on the request
		// before the listener reads it.
		request.setRange(progress, total);
		if (listener != null) {
			listener.onDownloadProgress(request);
		}
	}
	
	/**
	 * 添加一个执行任务
	 */
	protected void registerTask() {
		// The registry is optional. When it is null, registration and the matching unregisterTask
		// on finish, error or cancel are skipped.
		if (request.getRegistry() != null) {
			request.getRegistry().registTask(this);
		}
	}
	
	/**
	 * 删除一个执行任务
	 */
	protected void unregisterTask() {
		if (request.getRegistry() != null) {
			request.getRegistry().unregistTask(this);
		}
	}
	
	/**
	 * 执行网络请求的函数
	 */
	protected void executeRequest() {	
		// Post-increment: with max 1, the first call and one retry pass (0 > 1 and 1 > 1 are
		// false) and the call after that stops here (2 > 1).
		if (retryCount++ > maxRetryCount) {
			String errMsg = "connection has runout max retry time";
			if (!TextUtils.isEmpty(errMsg)) {
				request.setMessage(errMsg);
				mHandler.sendEmptyMessage(-1);
				Logger.e(TAG, errMsg);
			}
			return;
		}
		
		if (listener != null) {
			listener.onBeginRequest(request);
		}
		
		HttpURLConnection conn = null;
		String errMsg = "";
		try {
			String url = request.getUrl();
			// An empty URL fails without any connection being opened.
			if (url == null || "".equals(url)) {
				errMsg = "connection url is empty";
			} else {
				Logger.i(TAG, "request [" + request.getMethod() + "] url = " + url);
				if (MimeTypes.isNetworkAvailable(Application.getInstance())) {
					conn = openConnection();
					int responseCode = 0;
					try {
						if (isCanceled) {
							mHandler.sendEmptyMessage(1010);
							return;
						}
						
						conn.connect();
						writeRequestBody(conn);
						if (isCanceled) {
							mHandler.sendEmptyMessage(1010);
							return;
						}
						// responseCode stays 0 if connect, the body write or this call throws. The
						// retry test below treats 0 as a connection failure.
						responseCode = conn.getResponseCode();
					} catch (SocketTimeoutException e) {
						errMsg = "SocketTimeoutException : " + e.getMessage();
					} catch (UnknownHostException e) {
						errMsg = "UnknownHostException : " + e.getMessage();
					} catch (Exception e) {
						errMsg = "Exception : " + e.getMessage();
					}
					
					Logger.i(TAG, "response code = " + responseCode);
					// Any code from 200 to 206 is accepted. The finally block still disconnects
					// after readResponse returns.
					if (responseCode >= 200 && responseCode <= 206) {
						readResponse(conn);
				        return;
					} else {
						// Retries only if the request is enabled and the code is 0 (no response)
						// or 500–505. For example, 503 waits 500ms and recurses, while 404 fails
						// with "No Exception, response code:404". The retry path returns early,
						// discarding errMsg.
						if (request.isEnabled() && (responseCode <= 0 || responseCode >= 500 && responseCode <= 505)) {
							Logger.e(TAG, "retry connect, prev response code:" +responseCode);
							disconnectQuietly(conn);
							conn = null;
							Thread.sleep(500);
							executeRequest();
							return;
						} else {
							errMsg = "No Exception, response code:" + responseCode;
						}
					}
				} else {
					errMsg = "network not available";
				}
			}
		} catch (Exception e) {
			errMsg = e.getMessage();
		} finally {
			// Runs on every exit, including early cancel returns and the retry path.
			// disconnectQuietly ignores a null connection.
			disconnectQuietly(conn);
		}
		
		if (!TextUtils.isEmpty(errMsg)) {
			request.setMessage(errMsg);
			mHandler.sendEmptyMessage(-1);
			
			Logger.e(TAG, errMsg);
		}
	}
	
	/**
	 * 创建网络链接对象
	 * @return
	 */
	protected HttpURLConnection openConnection() {
		HttpURLConnection conn = null;
		try {
			// isBytesResponse() is passed to MimeTypes.createConnection along with the URL. Any
			// exception leaves conn null, which makes connect() in executeRequest throw and be
			// caught there.
			conn = MimeTypes.createConnection(request.getUrl(), isBytesResponse());
			configureConnection(conn);
			if (listener != null) {
				listener.onBeginConnection(conn);
			}
		} catch (Exception e) {
			Logger.e(TAG, e);
		}
		return conn;
	}
	
	/**
	 * 如果返回值是二进制值 返回true
	 * @return
	 */
	protected boolean isBytesResponse() {
		return request.getResponseType() == ResponseType.BYTES;
	}
	
	@Override
	public void start() {
		if (request != null) {
			/**将该任务添加到任务队列中，等候执行*/
			TaskManager.getInstance().addTask(this);
			registerTask();
		}
	}
	
	@Override
	public void prepare() {
		
	}
	
	/**
	 * 告诉主线程当前执行进度
	 * @param progress
	 */
	protected void notifyUploadProgress(int progress, int total) {
		request.setTimeouts(progress, total);
		if (listener != null) {
			listener.onUploadProgress(request);
		}
	}
	
	/**
	 * 处理网络请求时具体返回内容
	 * @param data
	 */
	protected void processResponse(byte[] data) {
		try {
			if (listener != null) {
				// The body is decoded as UTF-8, and the listener's parsed value is stored on the
				// request. Exceptions are only logged and never reach readResponse's error path.
				String result = new String(data, "UTF-8");
				Logger.i(TAG, "response result = " + result);
				TPARSED parseResult = listener.onProcessData(request, result);
				request.setParsedResult(parseResult);
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * 通知主线程下载进度
	 * @param progress
	 */
	protected void postDownloadProgress(int progress, int total) {
		//提交下载进度事件
		Message msg = Message.obtain();
		msg.what = 1020;
		msg.arg1 = progress;
		msg.arg2 = total;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 通知主线程上传进度
	 * @param progress
	 */
	protected void postUploadProgress(int progress, int total) {
		//提交上传进度事件
		Message msg = Message.obtain();
		msg.what = 1025;
		msg.arg1 = progress;
		msg.arg2 = total;
		mHandler.sendMessage(msg);
	}
	
	@Override
	public void run() {
		try {
			// Checked here as well as in executeRequest, so an empty URL fails before retryCount
			// is reset or timing starts.
			if (TextUtils.isEmpty(request.getUrl())) {
				request.setMessage("base url is empty");
				mHandler.sendEmptyMessage(-1);
				return;// error
			}

			if (isCanceled) {
				mHandler.sendEmptyMessage(1010);
				return;
			}
			long startCurrentTimeMillis = System.currentTimeMillis();
			// Resets the counter so that executeRequest's retry limit counts from zero on each
			// run.
			retryCount = 0;
			executeRequest();
			long runTimeMs = System.currentTimeMillis() - startCurrentTimeMillis;
			Logger.i(TAG, "execute task time = " + runTimeMs + "ms");
		} catch (OutOfMemoryError e) {
			Logger.e(TAG, e);
		}
	}
	
	/**
	 * Serves a byte array in order through read(byte[]), tracking the position in start.
	 */
	class BytesInputStream extends InputStream {
		private byte[] bytes;
		private int start;
		
		public BytesInputStream(byte[] data) {
			bytes = data;
		}
		
		@Override
		public int read() throws IOException {
			return -1;
		}
		
		@Override
		public int read(byte[] b) {
			// The read returns the lesser of the bytes left and the buffer size. Ten bytes into an
			// 8192-byte buffer gives 10, then -1. An empty array gives -1 at once.
			int read = Math.min(bytes.length - start, b.length);
			if (read <= 0) {
				return -1;
			}
			System.arraycopy(bytes, start, b, 0, read);
			start += read;
			return read;
		}
	}
	
	/**
	 * A field initializer, so it is set before the constructor body runs. Messages sent from the
	 * worker are handled on the main looper.
	 */
	Handler mHandler = new TaskMessageHandler(this, Looper.getMainLooper());
}
