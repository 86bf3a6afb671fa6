/*
 * Handles the outcome of a follow request made from the profile header. Whether it fails or
 * finishes, it first takes the hosting LoadingActivity out of its loading state and then reports
 * by toast. On a successful parse it moves the shown user's relation one step toward following and
 * refreshes the follow icon. It then sends two local broadcasts so other screens can update.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.strategy.his.ListHeader;

import java.io.Serializable;

public class AddFollowCallback3 extends PageCallback<Void>
{
	final ListHeader header;

	public AddFollowCallback3(ListHeader header)
	{
		this.header = header;
	}

	@Override
	public void onError(Request<Void> result)
	{
		((LoadingActivity)ListHeader.getAddFollowErrorActivity(header)).gotoSuccessful();
		// A result code of -2 shows no toast; every other error code shows the fixed
		// follow-failure text.
		if(result.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.userrelation_addfollow_error);
		}
	}

	@Override
	public void onFinish(Request<Void> result)
	{
		((LoadingActivity)ListHeader.getAddFollowFinishActivity(header)).gotoSuccessful();
		ParsableResult<Void> value = result.getParser();
		final String msg = value.getMessage();
		// Only a successful parse changes the relation: norelation becomes followhe, followedbyhe
		// becomes eachother, and any other value is kept as it is.
		if (value.isSuccess())
		{
			// 修改flag
			if (ListHeader.getAddFollowNoRelationUser(header).relation == UserRelation.norelation.getValue())
			{
				ListHeader.getAddFollowTargetUser(header).relation = UserRelation.followhe.getValue();
			}
			else if (ListHeader.getAddFollowFollowedByUser(header).relation == UserRelation.followedbyhe.getValue())
			{
				ListHeader.getAddFollowEachOtherUser(header).relation = UserRelation.eachother.getValue();
			}
			// 添加关注成功
			final String defaultMsg = TextUtils.isEmpty(msg) ? header.getResources().getString(
					R.string.userrelation_addfollow_succ)
					: msg;
			// A non-empty server message is shown in place of the built-in success text.
			ToastUtils.showToastMessage(defaultMsg);
			// 更新界面
			ListHeader.refreshFollowIconOf(header);
			// The follow broadcast carries the header's entity as a Serializable under the key
			// entity, and a user-info refresh broadcast follows it.
			Intent intent = new Intent("com.evnenor.travel.ACTION_ADDFOLLOW");
			intent.putExtra("entity", (Serializable)ListHeader.getAddFollowEntity(header));
			Application.getInstance().sendLocalBroadcast(intent);
			// 发送更新用户信息广播
			Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		}
		else
		{
			// Failure shows the server message when there is one, and otherwise the follow-failure
			// text.
			int resId = R.string.userrelation_addfollow_error;
			String defaultMsg = TextUtils.isEmpty(msg) ? header.getResources().getString(resId)
					: msg;
			ToastUtils.showToastMessage(defaultMsg);
		}
	}
}
