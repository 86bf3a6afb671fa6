/*
 * Request callback for a photo upload started from a SvipActivity. It calls gotoSuccessful first
 * on every outcome. A successful response with a non-null UploadToken passes the token's url to
 * the supplied PhotoUrlCallback, such as SvipPicSetter. Failures only show a toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.SvipActivity;

public class SvipPicUploadCallback extends PageCallback<UploadToken> {
    final SvipActivity activity;
    final SvipActivity.PhotoUrlCallback callback;

    public SvipPicUploadCallback(SvipActivity activity, SvipActivity.PhotoUrlCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(Request<UploadToken> job) {
        this.activity.gotoSuccessful();
        int errorType = job.getResultCode();
        // A -2 result code skips the toast. Every other error code shows the photo upload error
        // string.
        if(errorType != -2){
            ToastUtils.showToastMessage(R.string.updatesvip_updatepic_error);
        }
    }

    @Override
    public void onFinish(Request<UploadToken> job) {
        this.activity.gotoSuccessful();
        ParsableResult<UploadToken> result = job.getParser();
        UploadToken uploadToken = job.getParsedResult();
        String errorString = result.getMessage();
        if(result.isSuccess() && uploadToken != null){
            // A null callback is allowed; the upload then completes without any view changing.
            if(this.callback != null){
                this.callback.onImageUrlReady(uploadToken.url);
            }
        }else{
            // An empty server message falls back to the photo upload error resource.
            if(StringUtils.isEmpty(errorString)){
                errorString = this.activity.getResources().getString(R.string.updatesvip_updatepic_error);
            }
            ToastUtils.showToastMessage(errorString);
        }
    }
}
