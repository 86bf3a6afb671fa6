/*
 * Handles the reply to a team join request for the team list. Both outcomes first call
 * gotoSuccessful on the list, then show a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.team.index.ListView;

public class TeamJoinCallback extends PageCallback<Void> {

    final ListView listView;

    public TeamJoinCallback(ListView view) {
        listView = view;
    }

    @Override
    public void onError(Request<Void> request) {
        listView.gotoSuccessful();
        // Any result code except -2 shows the generic join error; with -2 the method returns
        // without a toast.
        if(request.getResultCode() != -2) {
            ToastUtils.showToastMessage(R.string.team_join_error);
        }
    }

    @Override
    public void onFinish(Request<Void> request) {
        listView.gotoSuccessful();
        ParsableResult<Void> parser = request.getParser();
        String msg = parser.getMessage();
        // A non-empty server message is shown as is. Otherwise success and failure each fall back
        // to their own string resource.
        if(parser.isSuccess()){
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? listView.getResources().getString(R.string.team_join_succ) : msg);
        }else{
            ToastUtils.showToastMessage(TextUtils.isEmpty(msg) ? listView.getResources().getString(R.string.team_join_error) : msg);
        }
    }
}
