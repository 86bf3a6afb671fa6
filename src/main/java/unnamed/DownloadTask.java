/*
 * Downloads the URL of one DownloadRequest into a file, resuming from a partial .tmp file and
 * reporting through a TaskListener. start() queues the task in TaskManager and the request's
 * registry. run() validates the request and calls connectWithRetry, which opens a ranged GET,
 * retries some server failures, and hands 200/206 responses to handleResponse and downloadFile.
 * Outcomes and progress are posted as message codes to a DownloadHandler on the main looper, which
 * updates the request and calls the listener there. The isCanceled flag set by cancel() is polled
 * between steps and inside the read loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evnenor.travel.Application;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class DownloadTask implements Job, PrioritizedTask {
    private static final String TAG = DownloadTask.class.getSimpleName();
    /**
     * Counts connection attempts within one run(). run() resets it to 0 and each connectWithRetry
     * call increments it, which allows at most three attempts.
     */
    private int retryCount = 0;

    /**
     * Volatile so that a cancel() made from another thread is seen by the read loop without
     * locking.
     */
    protected volatile boolean isCanceled = false;
    protected DownloadRequest request;
    protected TaskListener listener;

    /**
     * Because this handler posts to the main looper, the listener callbacks it drives run on the
     * main thread. onBeginConnection, onRetry, onBeginResponse and onResume are instead called
     * directly on the thread that runs run().
     */
    Handler mHandler = new DownloadHandler(this, Looper.getMainLooper());

    DownloadTask(DownloadRequest aRequest, TaskListener aTaskListener) {
        request = aRequest;
        listener = aTaskListener;
    }

    /**
     * Streams an accepted response into the file and then posts one outcome. That outcome is 1010
     * when canceled, 1000 when the error message is empty, and otherwise -1 with the message
     * stored on the request.
     */
    private void handleResponse(HttpURLConnection httpUrlConnection) {
        String errorMessage = "";
        try {
            if (null != listener)
                listener.onBeginResponse(httpUrlConnection);

            errorMessage = downloadFile(httpUrlConnection);
            // This is checked before the success test because a canceled download returns a
            // non-empty message, which would otherwise be reported as a failure.
            if (isCanceled) {
                request.setMessage(errorMessage);
                // canceled
                mHandler.sendEmptyMessage(1010);
                return;
            }
        } catch (Exception e) {
            errorMessage = e.getMessage();
        }

        // onResume is called on the worker thread before the outcome message is posted, whether
        // the download succeeded or failed.
        if (null != listener)
            listener.onResume(request);

        if (TextUtils.isEmpty(errorMessage)) {
            // succeeded
            mHandler.sendEmptyMessage(1000);
        } else {
            request.setMessage(errorMessage);
            // failed
            mHandler.sendEmptyMessage(-1);
            Logger.e(TAG, errorMessage);
        }
    }

    private void disconnectQuietly(HttpURLConnection aConnection) {
        if (aConnection != null) {
            try {
                aConnection.disconnect();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Each stream read copies at most this many bytes into the .tmp file.
     */
    static final int BUF_SIZE = 8192;

    /**
     * Writes the body into the request path plus ".tmp", starting at the resume offset, and
     * renames that file to the final path once the expected byte count has arrived. It returns an
     * empty string on success and an error message otherwise.
     */
    private String downloadFile(HttpURLConnection aConnection) throws Exception {
        RandomAccessFile cacheFile = null;
        InputStream stream = null;
        int totalSize = 0;
        int receivedSize = 0;
        String errMsg = "";
        byte[] buffer = new byte[BUF_SIZE];
        try {

            ByteRange byteRange = parseContentRange(aConnection);
            // For the header "bytes 100-999/1000", start is 100 and length is 1000, so 100 bytes
            // are already on disk and totalSize is the 900 remaining bytes. With no usable range,
            // as in a 200 reply or a start of 0, Content-Length alone is the remaining size and
            // writing starts at offset 0.
            if (byteRange != null && byteRange.start > 0 && byteRange.length > 0) {
                receivedSize = byteRange.start;
                totalSize = byteRange.length - byteRange.start;
            } else {
                totalSize = aConnection.getContentLength();
            }

            // getContentLength gives -1 when the size is unknown, so a body with no declared size
            // is rejected before any file is touched.
            if (totalSize <= 0) {
                errMsg = "connection getContentLength <= 0";
                return errMsg;
            }

            File file = new File(request.getFilePath() + ".tmp");
            // Parent folders are created only when the .tmp file is missing. The substring up to
            // the last separator is the parent folder of the final path.
            if (!file.exists()) {
                try {
                    String parent = request.getFilePath().substring(0,
                            request.getFilePath().lastIndexOf(File.separator));
                    File parentPath = new File(parent);
                    if (!parentPath.exists()) {
                        parentPath.mkdirs();
                    }
                } catch (Exception ex) {
                    // ignored, the file is created anyway
                }
                file.createNewFile();
            }
            int fileLen = 0;
            // recvBase is the number of bytes already on disk. Progress adds it so the listener
            // sees positions in the whole file, for example 100 of 1000 before the first read in
            // the example above.
            int recvBase = receivedSize;
            publishProgress(recvBase + 0, recvBase + totalSize);

            // "rwd" mode writes each chunk's content to storage synchronously. Seeking to recvBase
            // places the ranged body right after the bytes already kept.
            cacheFile = new RandomAccessFile(file, "rwd");
            cacheFile.seek(recvBase);

            stream = aConnection.getInputStream();
            int loop = 0;

            while (-1 != (receivedSize = stream.read(buffer))) {
                fileLen += receivedSize;
                cacheFile.write(buffer, 0, receivedSize);

                // Progress is posted on the first read and on every fifth read after it, which
                // limits messages to the main thread. The final count is posted after the loop.
                if (loop++ % 5 == 0) {
                    publishProgress(recvBase + fileLen, recvBase + totalSize);
                }

                // The loop stops as soon as the declared size is reached, even if the stream is
                // still open, or as soon as cancel() sets the flag.
                if (isCanceled || fileLen >= totalSize) {
                    aConnection.disconnect();
                    break;
                }
            }

            publishProgress(recvBase + fileLen, recvBase + totalSize);
            // Only a complete body replaces the final file: any existing file at that path is
            // deleted, then the .tmp file is renamed. A short or canceled body stays in the .tmp
            // file, whose length openConnection uses as the next Range start.
            if (fileLen >= totalSize) {
                file = new File(request.getFilePath());
                if (file.exists()) {
                    file.delete();
                }
                file = new File(request.getFilePath() + ".tmp");
                file.renameTo(new File(request.getFilePath()));
            } else {
                if (isCanceled) {
                    errMsg = "user canceled download";
                } else {
                    errMsg = "connection recv size < total size";
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
            errMsg = e.getMessage();
        } finally {
            // Runs on every path and closes whichever of the stream and the file were opened.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (cacheFile != null) {
                    cacheFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errMsg;
    }

    /**
     * Holds the first byte offset and the full resource length parsed from a Content-Range header.
     */
    class ByteRange {
        public int start;
        public int length;
    }

    /**
     * Walks the header keys by index until getHeaderFieldKey returns null, and matches
     * Content-Range case-insensitively. It returns null when the header is absent, does not have
     * the "bytes start-end/total" shape, or has parts that are not numbers.
     */
    private ByteRange parseContentRange(HttpURLConnection httpURLConnection) {
        ByteRange byteRange = null;
        String name;
        String str;
        int index = 0;
        do {
            str = httpURLConnection.getHeaderFieldKey(index);
            if (str == null)
                break;
            name = str.toLowerCase();
            if (name.equals("content-range")) {
                str = httpURLConnection.getHeaderField(str);
                // index is reused here as the length of the "bytes " prefix that is stripped from
                // the header value.
                index = "bytes ".length();

                if (index <= str.length()) {
                    try {
                        str = str.substring(index, str.length());
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        break;
                    }
                    // Splitting "100-999/1000" on "-" gives "100" and "999/1000", and the part
                    // after "/" is the total length. Extra dashes or a non-numeric total such as
                    // "*" leave byteRange null.
                    String[] strs = str.split("-");
                    if (strs != null && strs.length == 2) {
                        try {
                            byteRange = new ByteRange();
                            byteRange.start = Integer.parseInt(strs[0].trim());
                            byteRange.length = Integer.parseInt(strs[1].split("/")[1].trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                            byteRange = null;
                        }
                    }
                }
                // The scan stops at the first Content-Range header, whether or not it parsed.
                break;
            }
            index++;
        } while (true);
        return byteRange;
    }

    /**
     * Makes one connection attempt. When the request is still enabled and the server returned a
     * negative code or a code from 500 to 505, it waits 500 ms and calls itself again. Any failure
     * left in errorMsg is stored on the request and posted as -1 in the finally block, which also
     * disconnects.
     */
    private void connectWithRetry() {
        HttpURLConnection conn = null;
        String errorMsg = "";
        try {
            // Because run() resets the counter, calls 1 to 3 proceed and a fourth call ends with
            // the "max retry" failure.
            if (retryCount++ >= 3) {
                errorMsg = "connection has runout max retry time";
                return;
            }

            if (null != listener)
                listener.onRetry(request);

            final String baseUrl = request.getUrl();
            if (baseUrl == null || "".equals(baseUrl)) {
                errorMsg = "connection url is empty";
                return;
            }
            Logger.i(TAG, "create connection baseUrl:" + baseUrl);

            // DownloadHandler later turns this -1 failure into status -2, since the network is
            // still unavailable when the message is handled.
            if (!MimeTypes.isNetworkAvailable(Application.getInstance())) {
                errorMsg = "network not available";
                return;
            }

            conn = openConnection();
            int responseCode = 0;
            try {
                // A cancel that arrives before connecting posts 1010 and leaves errorMsg empty, so
                // the finally block only disconnects.
                if (isCanceled) {
                    mHandler.sendEmptyMessage(1010);
                    return;
                }
                conn.connect();
                // If connecting throws, responseCode stays 0, which is not retried, and the
                // exception text survives to the finally block as the failure message.
                responseCode = conn.getResponseCode();
            } catch (SocketTimeoutException e) {
                errorMsg = "SocketTimeoutException : " + e.getMessage();
            } catch (UnknownHostException e) {
                errorMsg = "UnknownHostException : " + e.getMessage();
            } catch (Exception e) {
                errorMsg = "Exception : " + e.getMessage();
            }
            Logger.i(TAG, "response code=" + responseCode);

            // 206 is the reply to the Range header, and 200 means the server sent the whole body.
            if (responseCode == 200 || responseCode == 206) {
                errorMsg = "";
                handleResponse(conn);
            } else if (request.isEnabled()
                    && (responseCode < 0 || (responseCode >= 500 && responseCode <= 505))) {
                Logger.e(TAG, "retry connect, prev response code:" + responseCode);
                disconnectQuietly(conn);
                Thread.sleep(500);
                connectWithRetry();
            } else if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "No Exception, response code:" + responseCode;
            }

        } catch (Exception e) {
            errorMsg = e.getMessage();
        } finally {
            if (!TextUtils.isEmpty(errorMsg)) {
                request.setMessage(errorMsg);
                mHandler.sendEmptyMessage(-1);
                Logger.e(TAG, errorMsg);
            }

            disconnectQuietly(conn);
        }
    }

    /**
     * Builds a GET with a 25 s connect timeout, a 30 s read timeout and a Range header that starts
     * at the current length of the .tmp file, so a length of 100 requests "bytes=100-". Exceptions
     * are only logged, and whatever connection was created is returned.
     */
    private HttpURLConnection openConnection() {
        HttpURLConnection conn = null;
        try {
            // resume from the size of the partly downloaded file
            long len = StorageFileUtils.getFileLength(request.getFilePath() + ".tmp");
            conn = MimeTypes.createConnection(request.getUrl());

            conn.setConnectTimeout(25000);
            conn.setReadTimeout(30000);

            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Range", "bytes=" + len + "-");
            conn.setRequestMethod("GET");

            if (null != listener)
                listener.onBeginConnection(conn);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return conn;
    }

    /**
     * Posts code 1020 with the loaded and total byte counts in arg1 and arg2.
     */
    private void publishProgress(int aHasLoadedCount, int aTotalCount) {
        Message message = Message.obtain();
        // progress
        message.what = 1020;
        message.arg1 = aHasLoadedCount;
        message.arg2 = aTotalCount;
        mHandler.sendMessage(message);
    }

    /**
     * Only sets the flag and removes the task from TaskManager. The running download notices the
     * flag at its next check and then posts 1010.
     */
    @Override
    public void cancel() {
        this.isCanceled = true;
        TaskManager.getInstance().removeTask(this);
        Logger.i(TAG, "cancel task url : " + request.getUrl());
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getPriority() {
        // Falls back to priority 5 when no request is attached.
        return request != null ? request.getPriority() : 5;
    }

    @Override
    public boolean isValid() {
        // A canceled task counts as invalid without asking the request and without posting
        // anything.
        if (this.isCanceled)
            return false;

        if (request != null) {
            boolean isValid = request.isValid();
            if (!isValid) {
                // Each check that finds the request invalid posts 1030, which DownloadHandler
                // passes to onPause without unregistering the task.
                mHandler.sendEmptyMessage(1030);
            }
            return isValid;
        }
        return true;
    }

    /**
     * Pairs with unregisterTask, which DownloadHandler calls on success, failure and cancel. A
     * request with no registry skips both.
     */
    protected void registerTask() {
        if (request.getRegistry() != null) {
            request.getRegistry().registTask(this);
        }
    }

    protected void unregisterTask() {
        if (request.getRegistry() != null) {
            request.getRegistry().unregistTask(this);
        }
    }

    @Override
    public void start() {
        // A task with no request is neither queued nor registered.
        if (request != null) {
            TaskManager.getInstance().addTask(this);
            registerTask();
        }
    }

    @Override
    public void run() {
        try {
            // A missing URL or file path fails at once with -1, before any network work.
            if (TextUtils.isEmpty(request.getUrl())) {
                request.setMessage("base url is empty");
                mHandler.sendEmptyMessage(-1);
                return;
            }

            if (TextUtils.isEmpty(request.getFilePath())) {
                request.setMessage("saved file path is empty");
                mHandler.sendEmptyMessage(-1);
                return;
            }

            if (isCanceled) {
                mHandler.sendEmptyMessage(1010);
                return;
            }

            long time = System.currentTimeMillis();
            // Resetting the counter gives each run a fresh allowance of three connection attempts.
            retryCount = 0;
            connectWithRetry();

            Logger.i(TAG, "execute task finish time is: " + (System.currentTimeMillis() - time)
                    + "ms");

        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError raised during the download is only logged here.
            Logger.e(TAG, e);
        }

    }
}
