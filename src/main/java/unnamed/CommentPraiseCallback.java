/*
 * Completion handler for a request that praises one comment on a DetailActivity page. Every
 * outcome calls gotoSuccessful. Success also runs commentPraise with the stored comment id in the
 * page's web view, and each toast prefers the server message, falling back to the default string
 * when it is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class CommentPraiseCallback extends PageCallback<Void> {
	final DetailActivity activity;
	final String id;
	public CommentPraiseCallback(DetailActivity act, String commentid){
		activity = act;
		id = commentid;
	}
	@Override
	public void onError(Request<Void> action) {
		activity.gotoSuccessful();
		// Result code -2 only skips the toast; gotoSuccessful has already run on the line above.
		if(action.getResultCode() != -2) 
			ToastUtils.showToastMessage(R.string.strategy_comment_praise_add_error);
	}
	@Override
	public void onFinish(Request<Void> action) {
		ParsableResult<Void> result = action.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			DetailActivity.getWebView(activity).loadJavascript("javascript:commentPraise('"+id+"');");
			activity.gotoSuccessful();
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.strategy_comment_praise_add_succ): msg);
		} else {
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.strategy_comment_praise_add_error) : msg);
			activity.gotoSuccessful();
		}
	}

}
