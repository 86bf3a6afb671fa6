/*
 * Handles the fetch of an existing journal into AddActivity. For the merge action type the result
 * is merged into the current draft; otherwise it becomes the draft, and a copy has its id emptied.
 * The draft is then reloaded and the activity shown as loaded. Any failure shows a message and
 * switches the activity to its error state.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class SaveStrategyCallback extends PageCallback<Journal>
{

	final AddActivity activity;
	
	public SaveStrategyCallback(AddActivity activity)
	{
		this.activity = activity;
	}

    @Override
    public void onError(Request<Journal> request)
    {
        activity.gotoError();
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.strategy_get_error);
        }
    }
    
    @Override
    public void onFinish(Request<Journal> request)
    {
        ParsableResult<Journal> parser = request.getParser();
        Journal draft = request.getParsedResult();
        if (parser.isSuccess() && draft != null)
        {
			if (AddActivity.getActionType(activity) == AddActivity.ActionType.merge) {
				// When mergeFetched returns false, the method stops with no reload and no state
				// change here.
				if (!AddActivity.mergeFetched(activity, draft)) {
					return;
				}
			} else {
				AddActivity.setDraft(activity, draft);
			}
			if(AddActivity.getActionType(activity) == AddActivity.ActionType.copy) {
				// The emptied id means the copied draft does not carry the source journal's id.
				AddActivity.getDraft(activity).id = "";
			}
            // The reload runs after the id is cleared, so it sees the final draft.
            AddActivity.reloadDraft(activity);
			activity.gotoSuccessful();
        }
        else
        {
            String errorMessage = parser.getMessage();
            if (TextUtils.isEmpty(errorMessage))
            {
            	errorMessage = activity.getResources().getString(R.string.strategy_get_error);
            }
            ToastUtils.showToastMessage(errorMessage);
            activity.gotoError();
        }
    }
    
}
