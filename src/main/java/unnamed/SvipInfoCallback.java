package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.user.SvipActivity;

/**
 * Request callback that loads a CompanyApply record into a SvipActivity. A parsed success with
 * non-null data stores the record, refreshes the views and calls gotoSuccessful, in that order.
 * Every other outcome ends in gotoError.
 */
public class SvipInfoCallback extends PageCallback<CompanyApply> {
    final SvipActivity activity;

    public SvipInfoCallback(SvipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<CompanyApply> job) {
        this.activity.gotoError();
        int errorType = job.getResultCode();
        // A result code of -2 still calls gotoError but shows no toast. Any other failure code
        // shows the generic load error string.
        if(errorType != -2){
            ToastUtils.showToastMessage(R.string.get_svipinfo_error);
        }
    }

    @Override
    public void onFinish(Request<CompanyApply> job) {
        ParsableResult<CompanyApply> result = job.getParser();
        CompanyApply applyData = job.getParsedResult();
        if(result.isSuccess() && applyData != null){
            SvipActivity.setCompanyApply(this.activity, applyData);
            SvipActivity.updateViews(this.activity);
            this.activity.gotoSuccessful();
        }else{
            String errorString = result.getMessage();
            // The server's message is preferred; the string resource is used only when that
            // message is empty.
            if(StringUtils.isEmpty(errorString)){
                errorString = this.activity.getResources().getString(R.string.get_svipinfo_error);
            }
            ToastUtils.showToastMessage(errorString);
            this.activity.gotoError();
        }
    }
}
