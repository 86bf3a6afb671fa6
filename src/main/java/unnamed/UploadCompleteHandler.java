package unnamed;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * Upload completion handler that records on the token request's parser whether the upload
 * succeeded, then delivers that same request to the page callback.
 */
class UploadCompleteHandler implements UpCompletionHandler {

    final UploadRequest outer;
    final Request response;
    final PageCallback callback;

    UploadCompleteHandler(UploadRequest outer, Request response, PageCallback callback) {
        this.outer = outer;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        ((UploadRequest.UploadResultParser) this.response.getParser()).setSuccess(info != null ? info.isOK() : false);
        // The success flag, false when ResponseInfo is null, is set before the callback runs, so
        // onFinish sees the upload outcome rather than the token result.
        if (callback != null) {
            callback.onFinish(this.response);
        }
    }
}
