/*
 * Handles the upload-token response by stamping the generated file name on the token. If the token
 * is valid, it starts the file upload instead of finishing; otherwise it forwards the result like
 * any ApiRequestCallback.
 */
package unnamed;

import android.net.Uri;

class PreUploadCallback extends ApiRequest.ApiRequestCallback<UploadToken> {

    final String key;
    final UploadRequest outer;
    final Uri uri;

    PreUploadCallback(UploadRequest outer, PageCallback<UploadToken> callback, String key, Uri uri) {
        super(callback);
        this.outer = outer;
        this.key = key;
        this.uri = uri;
    }

    @Override
    public void onFinish(Request<UploadToken> request) {
        ParsableResult<UploadToken> result = request.getParser();
        UploadToken uptoken = request.getParsedResult();
        if (uptoken != null)
            uptoken.key = key;
        if (result.isSuccess() && uptoken != null && uptoken.isValid()) {
            outer.uploadToQiniu(uri, request, mCallback);
        } else {
            super.onFinish(request);
        }
    }
}
