/*
 * Applies the result codes that a DownloadTask posts to its request and listener on the looper
 * passed in. The codes are -1 for failure, 1000 for success, 1010 for cancel, 1020 for progress
 * and 1030 for an invalid request. The three terminal codes, -1, 1000 and 1010, also unregister
 * the task from the request's registry, while progress and invalid leave it registered.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnenor.travel.Application;

class DownloadHandler extends Handler {
    final DownloadTask owner;

    DownloadHandler(DownloadTask netTask, Looper looper) {
        super(looper);

        owner = netTask;
    }

    @Override
    public void handleMessage(Message aMessage) {
        int msgId = aMessage.what;
        switch (msgId) {
            // A failure is stored as -2 instead of -1 when no network is available at the moment
            // the message is handled.
            case -1: // failed
                if (MimeTypes.isNetworkAvailable(Application.getInstance())) {
                    owner.request.setStatus(msgId);
                } else {
                    owner.request.setStatus(-2);
                }
                if (null != owner.listener)
                    owner.listener.onFailure(owner.request);

                owner.unregisterTask();
                break;
            case 1000: // succeeded
                owner.request.setStatus(msgId);
                if (null != owner.listener)
                    owner.listener.onSuccess(owner.request);

                owner.unregisterTask();
                break;
            case 1030: // no longer valid
                owner.request.setStatus(msgId);
                if (null != owner.listener)
                    owner.listener.onPause(owner.request);

                break;
            case 1020: // progress
                owner.request.setStatus(msgId);
                // arg1 is the absolute count of bytes written and arg2 the absolute total, both as
                // set by DownloadTask.publishProgress.
                owner.request.setProgress(aMessage.arg1, aMessage.arg2);
                if (null != owner.listener)
                    owner.listener.onProgress(owner.request);

                break;
            case 1010: // canceled
                owner.request.setStatus(msgId);
                if (null != owner.listener)
                    owner.listener.onCancel(owner.request);

                owner.unregisterTask();
                break;
        }
    }

}
