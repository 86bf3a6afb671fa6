/*
 * Friends screen for either the signed-in user or another user passed in the intent. For the own
 * account it shows three tabs (recommend, follow, followed), the ranking and message buttons, and
 * an unread-follow dot. For another user it shows only the follow and followed tabs and hides
 * those buttons and the dot. A local broadcast receiver listens for follow-added and
 * follow-removed actions while the window is attached. The list views, tab provider and click
 * handlers live in other classes, which use the static accessors below to read the user, the index
 * and the lists.
 */
package com.evnenor.travel.app.activity.relation;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.relation.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import unnamed.UserSession;
import unnamed.FollowType;
import unnamed.UserInfo;
import unnamed.FriendFollowReceiver;
import unnamed.FriendBackClickListener;
import unnamed.FriendFollowedRankingClickListener;
import unnamed.FriendMessageClickListener;
import unnamed.FriendTabBarProvider;
import unnamed.FriendPageChangeListener;

public class FriendActivity extends BaseActivity {

	/**
	 * Three titles, used when viewing the own account.
	 */
	private static final String[] tabNamesAll = new String[] {
			FollowType.recommend.toString(), FollowType.follow.toString(),
			FollowType.followed.toString() };
	/**
	 * Two titles, used for another user's friends. The recommend tab is left out.
	 */
	private static final String[] tabNamesFollow = new String[] {
			FollowType.follow.toString(), FollowType.followed.toString() };
	
	@ViewInject
	protected ImageView titlebar_btnleft;
	@ViewInject
	protected TextView titlebar_tvtitle;
	@ViewInject
	protected ImageView titlebar_btnmsg;
	@ViewInject
	protected ImageView imgdot;
	@ViewInject
	protected ImageView titlebar_btnranking;
	@ViewInject
	public SwitchTabBar uvtabbar;
	@ViewInject
	public SwitchTabView uvtabcontainer;

	private ListView recommendList;
	private ListView followList;
	private ListView followedList;

	private UserInfo user;
	/**
	 * Taken from the "index" extra. Without that extra the current value is kept, which is 0 on
	 * first use. Listeners read it through getIndex.
	 */
	private int index;
	
	/**
	 * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so it only
	 * receives follow broadcasts while the window is attached.
	 */
	private BroadcastReceiver followReceiver = new FriendFollowReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_friend);
	}

	@Override
	protected void onQueryArguments(Intent data) {
		super.onQueryArguments(data);

		// Without an "entity" extra the screen shows the signed-in user from UserSession.
		if (data.hasExtra("entity"))
			user = (UserInfo) data.getSerializableExtra("entity");
		else
			user = UserSession.get();

		index = data.getIntExtra("index", index);
	}

	@Override
	protected void onApplyData() {
		if (!isSelfUser()) {
			// The title is built from the viewed user's name.
			titlebar_tvtitle.setText(super.getString(
					R.string.leftmenu_hisfriends, user.name));
			titlebar_btnranking.setVisibility(View.GONE);
			titlebar_btnmsg.setVisibility(View.GONE);
			imgdot.setVisibility(View.GONE);

			uvtabbar.setTabTitles(tabNamesFollow);
		} else {
			uvtabbar.setTabTitles(tabNamesAll);
			updateUnreadDot();
		}

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		Application.getInstance().unregisterLocalReceiver(followReceiver);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		IntentFilter filter = new IntentFilter();
		// Both follow actions go to the same receiver, which is registered on the application's
		// local broadcast channel rather than system-wide.
		filter.addAction("com.evnenor.travel.ACTION_ADDFOLLOW");
		filter.addAction("com.evnenor.travel.ACTION_REMOVEFOLLOW");
		Application.getInstance().registerLocalReceiver(followReceiver, filter);

	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar_btnleft.setOnClickListener(new FriendBackClickListener(this));
		titlebar_btnranking
				.setOnClickListener(new FriendFollowedRankingClickListener(
						this));
		titlebar_btnmsg.setOnClickListener(new FriendMessageClickListener(this));

		uvtabbar.setTabViewProvider(new FriendTabBarProvider(this));
		uvtabcontainer.setSwitchTabAction2(new FriendPageChangeListener(this));
	}

	private void updateUnreadDot() {
		// The dot is visible only when the session has an unread record whose follow count is
		// above zero. A null unread record hides it.
		imgdot.setVisibility(UserSession.get().unread != null
				&& UserSession.get().unread.follow > 0 ? View.VISIBLE
				: View.GONE);
	}
	
	private boolean isSelfUser() {
		// Compares the user ids by content, so a different object for the same account still
		// counts as the own user. user.userid must be non-null.
		return user.userid.contentEquals(UserSession.get().userid);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The dot is refreshed on each resume only for the own account, because it stays hidden
		// for other users.
		if (isSelfUser()) {
			updateUnreadDot();
		}
	}

	// 以下静态方法供外部监听器调用
	public static ListView getRecommendList(FriendActivity activity) {
		return activity.recommendList;
	}

	public static void setRecommendList(FriendActivity activity, ListView list) {
		activity.recommendList = list;
	}

	public static ListView getFollowList(FriendActivity activity) {
		return activity.followList;
	}

	public static void setFollowList(FriendActivity activity, ListView list) {
		activity.followList = list;
	}

	public static ListView getFollowedList(FriendActivity activity) {
		return activity.followedList;
	}

	public static void setFollowedList(FriendActivity activity, ListView list) {
		activity.followedList = list;
	}

	public static UserInfo getUser(FriendActivity activity) {
		return activity.user;
	}

	public static int getIndex(FriendActivity activity) {
		return activity.index;
	}

	public static boolean isSelfUser(FriendActivity activity) {
		return activity.isSelfUser();
	}

	/**
	 * Both launchers start clazz with a bare intent that carries no extras.
	 */
	public static void launchActivity(FriendActivity activity, Class<?> clazz) {
		activity.startActivity(new Intent(activity, clazz));
	}

	public static void launchActivityClass(FriendActivity activity, Class<?> clazz) {
		activity.startActivity(new Intent(activity, clazz));
	}
}
