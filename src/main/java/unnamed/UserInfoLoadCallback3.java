/*
 * Completes loading the user shown by a profile list view, switching the view to its error state
 * or its loaded state.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.his.ListView;

public class UserInfoLoadCallback3 extends PageCallback<UserInfo>
{
	final ListView view;

	public UserInfoLoadCallback3(ListView view)
	{
		this.view = view;
	}

	@Override
	public void onError(Request<UserInfo> result)
	{
		view.gotoError();
		// Error code -2 moves to the error state without a toast.
		if (result.getResultCode() != -2)
		{
			ToastUtils.showToastMessage(R.string.getuserinfo_error);
		}
	}

	@Override
	public void onFinish(Request<UserInfo> result)
	{
		ParsableResult<UserInfo> parser = result.getParser();
		UserInfo user = result.getParsedResult();
		// Success needs both a successful parse and a non-null user; if either is missing, the
		// error path runs.
		if (parser.isSuccess() && user != null)
		{
			// The user is stored and the listeners are told before the data is applied.
			// gotoSuccessful comes last, so the view leaves loading only once the data is in
			// place.
			ListView.setUser(view, user);
			ListView.getListViewContext(view).onResult(ListView.getListContext(view));
			ListView.getListViewContext(view).setTag(true);
			if (ListView.getListener(view) != null)
			{
				ListView.getListener(view).onUserSelected(ListView.getListContext(view));
			}
			view.onApplyLoadingData();
			view.gotoSuccessful();
		}
		else
		{
			String msg = parser.getMessage();
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg) ? view.getResources().getString(
					R.string.getuserinfo_error) : msg);
			view.gotoError();
		}
	}
}
