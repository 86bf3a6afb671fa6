package com.evnenor.travel.app.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import unnamed.AppPrefs;
import unnamed.InviteClick;
import unnamed.MenuFollowersClickListener;
import unnamed.MenuFollowingClickListener;
import unnamed.MenuFriendLoginClickListener;
import unnamed.MenuLevelRankingClickListener;
import unnamed.MenuLoginClickListener;
import unnamed.MenuNoopCallback;
import unnamed.MenuReceiver;
import unnamed.MenuRefreshCallback;
import unnamed.MenuScoreLogClickListener;
import unnamed.MenuWalletClickListener;
import unnamed.MenuWalletLoginClickListener;
import unnamed.MessageApi;
import unnamed.MessageListClick;
import unnamed.NavigateClick;
import unnamed.Points;
import unnamed.SettingClick;
import unnamed.StrategyListClick;
import unnamed.TaskRegistry;
import unnamed.UserApi;
import unnamed.UserInfoLoadCallback2;
import unnamed.UserSession;

/**
 * 侧滑菜单：头像与昵称（登录/个人资料）、关注、粉丝、余额、积分、等级，以及钱包、摩友、我的行程、我的攻略、消息、
 * 邀请好友、设置各入口。Most entries ask for login first. Red dots show unread follow messages (friends),
 * unread cost logs (strategies), unread system messages (notify) and a new version (setting).
 * The menu reloads the unread counts and the user on the refresh broadcasts.
 */
public class MenuView extends MLinearLayout<Void> {

	@ViewInject
	private View llheader;
	@ViewInject
	private MThumbImageView imgheader;
	@ViewInject
	private TextView tvname;
	@ViewInject
	private View lllevel;
	@ViewInject
	private MThumbImageView imglevel;
	@ViewInject
	private ImageView imgvip;
	@ViewInject
	private View llfollow;
	@ViewInject
	private TextView tvfollow;
	@ViewInject
	private View llfollowed;
	@ViewInject
	private TextView tvfollowed;
	@ViewInject
	private View llmoney;
	@ViewInject
	private TextView tvmoney;
	@ViewInject
	private View llrecord;
	@ViewInject
	private TextView tvscore;
	@ViewInject
	private View vwwallet;
	@ViewInject
	private View vwfriends;
	@ViewInject
	private ImageView imgdotfriends;
	@ViewInject
	private View vwnavigate;
	@ViewInject
	private View vwstrategy;
	@ViewInject
	private ImageView imgdotstrategy;
	@ViewInject
	private View vwnotify;
	@ViewInject
	private ImageView imgdotnotify;
	@ViewInject
	private View vwinvite;
	@ViewInject
	private View vwsetting;
	@ViewInject
	private ImageView imgdotsetting;

	// No field initializers: initView runs from the super constructor, before they would.
	private BroadcastReceiver receiver;
	private MessageApi messageApi;
	private UserApi userApi;

	public MenuView(Context context) {
		super(context);
	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 以下静态方法供外部监听器调用

	public static Context getContextA(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextB(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextC(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextD(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextE(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextF(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextG(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextH(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextI(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextForNavigate(MenuView menu) {
		return menu.mContext;
	}

	public static Context getContextForStrategy(MenuView menu) {
		return menu.mContext;
	}

	public static void startActivityA(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityB(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityC(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityD(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityE(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityF(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startActivityG(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startInviteActivity(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startMessageActivity(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startNavigateActivity(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startSettingActivity(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void startStrategyActivity(MenuView menu, Class<?> c) {
		menu.startActivity(c);
	}

	public static void refreshUnreadDotsStatic(MenuView menu) {
		menu.refreshUnreadDots();
	}

	public static void refreshUserInfoStatic(MenuView menu) {
		menu.refreshUserInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_leftmenu;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		llheader.setOnClickListener(new MenuLoginClickListener(this));
		lllevel.setOnClickListener(new MenuLevelRankingClickListener(this));
		llfollow.setOnClickListener(new MenuFollowingClickListener(this));
		llfollowed.setOnClickListener(new MenuFollowersClickListener(this));
		llmoney.setOnClickListener(new MenuWalletLoginClickListener(this));
		llrecord.setOnClickListener(new MenuScoreLogClickListener(this));
		vwwallet.setOnClickListener(new MenuWalletClickListener(this));
		vwfriends.setOnClickListener(new MenuFriendLoginClickListener(this));
		vwnavigate.setOnClickListener(new NavigateClick(this));
		vwstrategy.setOnClickListener(new StrategyListClick(this));
		vwnotify.setOnClickListener(new MessageListClick(this));
		vwinvite.setOnClickListener(new InviteClick(this));
		vwsetting.setOnClickListener(new SettingClick(this));
	}

	@Override
	protected void onApplyData() {
		refreshUserInfo();
		refreshUnreadDots();
		refreshVersionState();
	}

	/**
	 * Shows the session's user and dots, then reloads the user, the setting and the unread counts
	 * from the server (only when logged in).
	 */
	public void refresh() {
		onApplyData();
		if (UserSession.get().isLogin()) {
			loadUserInfo();
			userApi().getSetting(new MenuNoopCallback(this));
			loadMessages();
		}
	}

	/** Loads the unread counts; the dots follow when they arrive. */
	public void loadMessages() {
		if (!UserSession.get().isLogin()) {
			refreshUnreadDots();
			return;
		}
		if (messageApi == null)
			messageApi = new MessageApi(registry());
		messageApi.fetchList(new MenuRefreshCallback(this));
	}

	/** Loads the user from the server; the session and the header follow when it arrives. */
	public void loadUserInfo() {
		if (!UserSession.get().isLogin()) {
			refreshUserInfo();
			return;
		}
		userApi().getUserInfo(new UserInfoLoadCallback2(this));
	}

	/** The setting entry's dot shows while a newer version is known. */
	public void refreshVersionState() {
		if (imgdotsetting != null)
			imgdotsetting.setVisibility(AppPrefs.isNewVersion() ? VISIBLE : GONE);
	}

	private UserApi userApi() {
		if (userApi == null)
			userApi = new UserApi(registry());
		return userApi;
	}

	private TaskRegistry registry() {
		return mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
	}

	private void refreshUserInfo() {
		UserSession user = UserSession.get();
		if (user.isLogin()) {
			imgheader.setImageUrl(user.header);
			tvname.setText(user.name);
			if (user.level != null && user.level.icon != null) {
				imglevel.setVisibility(VISIBLE);
				imglevel.setImageUrl(user.level.icon);
			} else {
				imglevel.setVisibility(GONE);
			}
			int vip = user.getVipOrStoreResId_s();
			imgvip.setVisibility(vip != 0 ? VISIBLE : GONE);
			if (vip != 0)
				imgvip.setImageResource(vip);
			tvfollow.setText(String.valueOf(user.follow));
			tvfollowed.setText(String.valueOf(user.followed));
			tvmoney.setText(String.valueOf(user.money));
			tvscore.setText(user.getScore());
		} else {
			imgheader.setImageUrl(null);
			tvname.setText(R.string.leftmenu_login);
			imglevel.setVisibility(GONE);
			imgvip.setVisibility(GONE);
			tvfollow.setText("0");
			tvfollowed.setText("0");
			tvmoney.setText("0");
			tvscore.setText("0");
		}
	}

	private void refreshUnreadDots() {
		Points unread = UserSession.get().isLogin() ? UserSession.get().unread : null;
		imgdotfriends.setVisibility(unread != null && unread.follow > 0 ? VISIBLE : GONE);
		imgdotstrategy.setVisibility(unread != null && unread.cost > 0 ? VISIBLE : GONE);
		imgdotnotify.setVisibility(unread != null && unread.system > 0 ? VISIBLE : GONE);
		refreshVersionState();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (receiver == null)
			receiver = new MenuReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evnenor.travel.ACTION_REFRESH_UNREAD");
		filter.addAction("com.evnenor.travel.ACTION_REFRESH_USERINFO");
		Application.getInstance().registerLocalReceiver(receiver, filter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (receiver != null)
			Application.getInstance().unregisterLocalReceiver(receiver);
	}
}
