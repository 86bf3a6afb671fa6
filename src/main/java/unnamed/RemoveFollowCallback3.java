/*
 * Handles the outcome of an unfollow request made from the profile header. Whether it fails or
 * finishes, it first takes the hosting LoadingActivity out of its loading state and then reports
 * by toast. On a successful parse it moves the shown user's relation one step away from following
 * and refreshes the follow icon. It then sends two local broadcasts so other screens can update.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

import java.io.Serializable;

public class RemoveFollowCallback3 extends PageCallback<Void>
{
	final ListHeader header;

	public RemoveFollowCallback3(ListHeader header)
	{
		this.header = header;
	}

	@Override
	public void onError(Request<Void> result)
	{
		((LoadingActivity)ListHeader.getRemoveFollowErrorActivity(header)).gotoSuccessful();
		// A result code of -2 shows no toast; every other error code shows the fixed
		// unfollow-failure text.
		if(result.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userrelation_removefollow_error);
		}
	}

	@Override
	public void onFinish(Request<Void> result)
	{
		((LoadingActivity)ListHeader.getRemoveFollowFinishActivity(header)).gotoSuccessful();
		ParsableResult<Void> value = result.getParser();
		final String msg = value.getMessage();
		// Only a successful parse changes the relation: followhe becomes norelation, eachother
		// becomes followedbyhe, and any other value is kept as it is.
		if (value.isSuccess())
		{
			// 修改flag
			if (ListHeader.getRemoveFollowHeUser(header).relation == UserRelation.followhe.getValue())
			{
				ListHeader.getRemoveFollowNoRelationUser(header).relation = UserRelation.norelation.getValue();
			}
			else if (ListHeader.getRemoveFollowEachOtherUser(header).relation == UserRelation.eachother.getValue())
			{
				ListHeader.getRemoveFollowFollowedByUser(header).relation = UserRelation.followedbyhe.getValue();
			}
			// 取消关注成功
			final String defaultMsg = TextUtils.isEmpty(msg) ? header.getResources().getString(
					R.string.userrelation_removefollow_succ)
					: msg;
			// A non-empty server message is shown in place of the built-in success text.
			ToastUtils.showToastMessage(defaultMsg);
			// 更新界面
			ListHeader.refreshFollowIconOf(header);
			// The unfollow broadcast carries the header's entity as a Serializable under the key
			// entity, and a user-info refresh broadcast follows it.
			Intent intent = new Intent("com.evnenor.travel.ACTION_REMOVEFOLLOW");
			intent.putExtra("entity", (Serializable)ListHeader.getRemoveFollowEntity(header));
			Application.getInstance().sendLocalBroadcast(intent);
			// 发送更新用户信息广播
			Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		}
		else
		{
			// Failure shows the server message when there is one, and otherwise the
			// unfollow-failure text.
			int resId = R.string.userrelation_removefollow_error;
			String defaultMsg = TextUtils.isEmpty(msg) ? header.getResources().getString(resId) : msg;
			ToastUtils.showToastMessage(defaultMsg);
		}
	}
}
