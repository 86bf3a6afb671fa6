/*
 * Handles the reply to a request to remove one notice from the message list. In every case it ends
 * the list's waiting state. On success it drops the notice from the list data, redraws the list
 * and broadcasts an unread refresh; otherwise it shows an error toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.relation.message.ListView;

import java.util.ArrayList;

public class RemoveMessageCallback extends PageCallback<Void> {

	final ListView listView;

	final Notice notice;

	public RemoveMessageCallback(ListView listView, Notice notice) {
		this.listView = listView;
		this.notice = notice;
	}

	@Override
	public void onError(Request<Void> request) {
		// The list leaves its waiting state even when the request fails. A result code of -2 shows
		// no toast.
		listView.gotoSuccessful();
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.message_remove_error);
		}
	}

	@Override
	public void onFinish(Request<Void> request) {
		listView.gotoSuccessful();
		ParsableResult<Void> result = request.getParser();
		String result_message = result.getMessage();
		if (result.isSuccess()) {
			ArrayList<Notice> _items=listView.getData();
			// ArrayList.remove uses equals, so the notice given to the constructor must match an
			// element of the list for it to be removed.
			_items.remove(notice);
			// The data is set back and the list is notified so that the row disappears.
			listView.setData(_items);
			listView.notifyDataSetChanged();
			// 发送广播显示未读消息
			Application.getInstance().sendLocalBroadcast(
					new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
		} else {
			// An empty result message falls back to the generic remove-error text.
			result_message = TextUtils.isEmpty(result_message) ? listView
					.getResources().getString(R.string.message_remove_error)
					: result_message;
			ToastUtils.showToastMessage(result_message);
		}
	}

}
