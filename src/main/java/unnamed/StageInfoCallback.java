/*
 * Request callback that loads a GuideApply record into a StageActivity. A parsed success with
 * non-null data stores the record, refreshes the views and calls gotoSuccessful, in that order.
 * Every other outcome ends in gotoError.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.StageActivity;

public class StageInfoCallback extends PageCallback<GuideApply> {
    final StageActivity activity;

    public StageInfoCallback(StageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<GuideApply> job) {
        this.activity.gotoError();
        int errorType = job.getResultCode();
        // A result code of -2 still calls gotoError but shows no toast. Any other failure code
        // shows the generic load error string.
        if(errorType != -2){
            ToastUtils.showToastMessage(R.string.get_stageinfo_error);
        }
    }

    @Override
    public void onFinish(Request<GuideApply> job) {
        ParsableResult<GuideApply> result = job.getParser();
        GuideApply applyData = job.getParsedResult();
        if(result.isSuccess() && applyData != null){
            StageActivity.setGuideApply(this.activity, applyData);
            StageActivity.updateViews(this.activity);
            this.activity.gotoSuccessful();
        }else{
            String errorString = result.getMessage();
            // The server's message is preferred; the string resource is used only when that
            // message is empty.
            if(StringUtils.isEmpty(errorString)){
                errorString = this.activity.getResources().getString(R.string.get_stageinfo_error);
            }
            ToastUtils.showToastMessage(errorString);
            this.activity.gotoError();
        }
    }
}
