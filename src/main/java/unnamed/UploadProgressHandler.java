package unnamed;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Forwards upload progress to the page callback by storing it on the token request and then
 * calling onUploadProgress.
 */
class UploadProgressHandler implements UpProgressHandler {

    final UploadRequest outer;
    final PageCallback callback;
    final Request response;

    UploadProgressHandler(UploadRequest outer, PageCallback callback, Request response) {
        this.outer = outer;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void progress(String key, double percent) {
        if (callback != null) {
            // The fraction becomes a whole number out of 100, e.g. 0.427 gives 42, and is stored
            // with 100 through setTimeouts.
            this.response.setTimeouts((int)(100 * percent), 100L);
            callback.onUploadProgress(this.response);
        }
    }
}
