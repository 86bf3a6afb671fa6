package unnamed;

import com.qiniu.android.storage.UpCancellationSignal;

/**
 * Cancellation signal passed to the upload manager; it reports false every time, so no upload is
 * cancelled through it.
 */
class UploadCancelSignal implements UpCancellationSignal {

    final UploadRequest outer;

    UploadCancelSignal(UploadRequest outer) {
        this.outer = outer;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }
}
