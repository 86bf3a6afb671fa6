/*
 * Reports the outcome of a strategy publish or draft-save request back to the preview screen. Both
 * callbacks first call gotoSuccessful on the activity, then pick toast wording from the draft's
 * show flag: 1 selects publish text, any other value selects draft text. On success, the stored
 * publish draft is cleared and a detail screen may be opened for the new id. The preview then
 * closes with RESULT_OK carrying that id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;
import com.evnenor.travel.app.activity.strategy.PreviewActivity;

public class PublishCallback extends PageCallback<StrategyItem2> {

    final PreviewActivity activity;

    public PublishCallback(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Request<StrategyItem2> request) {
        activity.gotoSuccessful();
        // The error toast is skipped when the result code is -2; every other code shows one.
        if (request.getResultCode() != -2)
            ToastUtils.showToastMessage(PreviewActivity.getDraft(activity).show == 1 ? activity.getString(R.string.strategy_publish_error) : activity.getString(R.string.strategy_draft_error));
    }

    @Override
    public void onFinish(Request<StrategyItem2> request) {
        activity.gotoSuccessful();
        ParsableResult<StrategyItem2> parsableResult = request.getParser();
        StrategyItem2 item = request.getParsedResult();
        String message = parsableResult.getMessage();
        // Success needs both the parser's success flag and a non-null parsed item, because item.id
        // is read below.
        if (parsableResult.isSuccess() && item != null) {
            AppPrefs.savePublishDraft(null);
            // A server-supplied message takes priority, and the default wording is used only when
            // that message is empty.
            if (TextUtils.isEmpty(message))
                message = PreviewActivity.getDraft(activity).show == 1 ? activity.getString(R.string.strategy_publish_succ) : activity.getString(R.string.strategy_draft_succ);
            ToastUtils.showToastMessage(message);
            if(PreviewActivity.getActionType(activity) == AddActivity.ActionType.copy
            || PreviewActivity.getActionType(activity) == AddActivity.ActionType.fromnavigate
            || PreviewActivity.getActionType(activity) == AddActivity.ActionType.notset) {
                Intent intent = new Intent(activity, MyDetailActivity.class);
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
            // Every successful path sets this result, so the caller gets the id even when no
            // detail screen was started.
            Intent data = new Intent();
            data.putExtra("id", item.id);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            if (TextUtils.isEmpty(message))
                message = PreviewActivity.getDraft(activity).show == 1 ? activity.getString(R.string.strategy_publish_error) : activity.getString(R.string.strategy_draft_error);
            ToastUtils.showToastMessage(message);
        }
    }
}
