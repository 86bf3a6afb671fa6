/*
 * Page callback for a strategy list refresh that carries no payload. When the refresh finishes,
 * any message in the parsed result is shown as a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.app.view.strategy.base.ListView;

public class RefreshCallback extends PageCallback<Void> {

	final ListView listView;

	public RefreshCallback(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onError(Request<Void> request) {

	}

	@Override
	public void onFinish(Request<Void> request) {
		ParsableResult<Void> result = request.getParser();
		String message = result.getMessage();
		// A null or empty message shows nothing.
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.showToastMessage(message);
		}
	}

}
