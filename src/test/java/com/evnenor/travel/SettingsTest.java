package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evnenor.travel.activity.WebViewActivity;
import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.relation.MessageActivity;
import com.evnenor.travel.app.activity.setting.AboutusActivity;
import com.evnenor.travel.app.activity.setting.CommonActivity;
import com.evnenor.travel.app.activity.setting.FeedbackActivity;
import com.evnenor.travel.app.activity.setting.PushActivity;
import com.evnenor.travel.app.activity.setting.SecurityActivity;
import com.evnenor.travel.app.activity.setting.SettingActivity;
import com.evnenor.travel.app.activity.setting.UpgradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stub.server.Store;
import unnamed.ServerUrls;
import unnamed.UserSession;
import unnamed.VersionInfo;

/** Jobs K1–K12 and L1: the settings screens, update check, feedback, web pages and push routing. */
public class SettingsTest extends TestSupport {

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private int setting(String phone, String key) {
		return store.userByPhone(phone).setting.get(key).getAsInt();
	}

	@Test
	public void k1_settingsRowsOpenTheirScreens() {
		login("13800000001", "123456");
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.lllogout).getVisibility());
		int[] rows = { R.id.btncommon, R.id.btnpush, R.id.btnsecurity, R.id.btnfeedback, R.id.btnaboutus,
				R.id.btnofflinemap };
		Class<?>[] screens = { CommonActivity.class, PushActivity.class, SecurityActivity.class, FeedbackActivity.class,
				AboutusActivity.class, com.evnenor.travel.external.amap.offline.OfflineMapActivity.class };
		for (int i = 0; i < rows.length; i++) {
			a.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), startedClass(a));
		}
		// K9 help opens the help page in the in-app browser
		a.findViewById(R.id.btnhelp).performClick();
		Intent help = next(a);
		assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(ServerUrls.helpPageUrl, help.getStringExtra("url"));

		a.findViewById(R.id.btnlogout).performClick();
		// the app speaks Chinese
		assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定退出登录？"));
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertFalse(UserSession.get().isLogin());
		assertEquals(View.GONE, a.findViewById(R.id.lllogout).getVisibility());
	}

	@Test
	public void k1_aGuestIsSentToLoginForServerSideSettings() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.lllogout).getVisibility());
		// the log-out button sits in that row, so a guest does not see it
		assertFalse(a.findViewById(R.id.btnlogout).isShown());
		a.findViewById(R.id.btnpush).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(a));
		a.findViewById(R.id.btnsecurity).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(a));
		a.findViewById(R.id.btncommon).performClick();
		assertEquals(CommonActivity.class.getName(), startedClass(a));
	}

	@Test
	public void k2_cacheSizeIsShownAndCleared() throws IOException {
		Context app = Application.getInstance();
		File junk = new File(app.getCacheDir(), "thumbs/junk.bin");
		junk.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(junk)) {
			out.write(new byte[200 * 1024]);
		}
		CommonActivity a = Robolectric.buildActivity(CommonActivity.class).setup().get();
		TextView size = (TextView) a.findViewById(R.id.tvcache);
		waitFor("the cache size", () -> size.getText().toString().contains("KB") || size.getText().toString().contains("kB"));
		a.findViewById(R.id.btncache).performClick();
		waitFor("the cleared toast", () -> str(R.string.setting_common_clearcache_end).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(junk.exists());
		waitFor("the new size", () -> !size.getText().toString().contains("KB") && !size.getText().toString().contains("kB"));
	}

	@Test
	public void k2_watermarkAndAutoplayAreSavedOnTheServer() {
		login("13800000001", "123456");
		int watermark = setting("13800000001", "watermarker");
		CommonActivity a = Robolectric.buildActivity(CommonActivity.class).setup().get();
		ToggleButton tb = (ToggleButton) a.findViewById(R.id.tbwatermark);
		assertEquals(watermark == 1, tb.isChecked());
		tb.performClick();
		waitFor("the server to keep the watermark flag", () -> setting("13800000001", "watermarker") == 1 - watermark);
		waitFor("the session to keep it", () -> UserSession.get().getSetting().watermarker == 1 - watermark);
	}

	@Test
	public void k3_k4_pushAndPrivacyTogglesAreSavedOnTheServer() {
		login("13800000001", "123456");
		int all = setting("13800000001", "pushall");
		PushActivity p = Robolectric.buildActivity(PushActivity.class).setup().get();
		((ToggleButton) p.findViewById(R.id.tball)).performClick();
		waitFor("push all saved", () -> setting("13800000001", "pushall") == 1 - all);
		for (int id : new int[] { R.id.tbpraise, R.id.tbfav, R.id.tbfollow, R.id.tbcost }) {
			waitFor("the other switches to follow all", () -> p.findViewById(id).isEnabled() == (all == 0));
		}

		int telebook = setting("13800000001", "telebook");
		SecurityActivity s = Robolectric.buildActivity(SecurityActivity.class).setup().get();
		ToggleButton tb = (ToggleButton) s.findViewById(R.id.tbtelebook);
		assertEquals(telebook == 1, tb.isChecked());
		tb.performClick();
		waitFor("contact matching saved", () -> setting("13800000001", "telebook") == 1 - telebook);
	}

	@Test
	public void k6_manualUpdateCheckOpensTheUpgradePromptOrSaysUpToDate() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		a.findViewById(R.id.btnnewversion).performClick();
		waitFor("the up-to-date toast", () -> str(R.string.setting_nonewversion).equals(ShadowToast.getTextOfLatestToast()));

		store.setLatestVersion("99.0.0", "http://res.travelapp.example/app/travel-99.apk", "全新导航", 0);
		a.findViewById(R.id.btnnewversion).performClick();
		waitFor("the upgrade prompt", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent up = next(a);
		assertEquals(UpgradeActivity.class.getName(), up.getComponent().getClassName());
		VersionInfo info = (VersionInfo) up.getSerializableExtra("entity");
		assertEquals("99.0.0", info.version);
		assertEquals(1, info.hasnew);
	}

	@Test
	public void k6_aMandatoryUpdateKeepsOnlyOkAndBlocksBack() {
		VersionInfo info = new VersionInfo();
		info.version = "99.0.0";
		info.url = "http://res.travelapp.example/app/travel-99.apk";
		info.desc = "全新导航";
		info.hasnew = 1;
		info.mandatory = 1;
		Intent i = new Intent(Application.getInstance(), UpgradeActivity.class);
		i.putExtra("entity", info);
		UpgradeActivity a = Robolectric.buildActivity(UpgradeActivity.class, i).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.btncancel).getVisibility());
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		a.findViewById(R.id.btnok).performClick();
		Intent download = next(a);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(info.url, download.getDataString());
		assertFalse(a.isFinishing());
	}

	@Test
	public void k7_feedbackNeedsTextAndReachesTheServer() {
		login("13800000001", "123456");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		a.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
		assertTrue(store.records("feedback").isEmpty());

		((EditText) a.findViewById(R.id.tvcontent)).setText("导航偶尔会卡住");
		((EditText) a.findViewById(R.id.tvcontact)).setText("13800000001");
		a.findViewById(R.id.btnaction).performClick();
		waitFor("the screen to close", a::isFinishing);
		List<com.google.gson.JsonObject> sent = store.records("feedback");
		assertEquals(1, sent.size());
		assertEquals("导航偶尔会卡住", sent.get(0).get("content").getAsString());
		assertEquals("13800000001", sent.get(0).get("contact").getAsString());
		assertEquals(str(R.string.feedback_succ), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void k8_aboutUsShowsTheVersion() {
		AboutusActivity a = Robolectric.buildActivity(AboutusActivity.class).setup().get();
		assertEquals(Application.getInstance().getString(R.string.aboutus_version, "1.5.3.0"),
				((TextView) a.findViewById(R.id.tvversion)).getText().toString());
	}

	private static android.webkit.WebView webViewIn(View root) {
		if (root instanceof android.webkit.WebView) {
			return (android.webkit.WebView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				android.webkit.WebView w = webViewIn(((ViewGroup) root).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	@Test
	public void k12_webPageLoadsItsUrlAndKeepsOffSiteLinksOut() {
		Intent i = new Intent(Application.getInstance(), WebViewActivity.class);
		i.putExtra("url", ServerUrls.helpPageUrl);
		i.putExtra("title", "帮助");
		WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
		android.webkit.WebView web = webViewIn(a.getWindow().getDecorView());
		assertEquals(ServerUrls.helpPageUrl, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://elsewhere.example/ad.html"));
		assertEquals(ServerUrls.helpPageUrl, shadowOf(web).getLastLoadedUrl());
		assertNull(next(a));
	}

	/** The target of the app's notification whose intent matches, or null. */
	private static Intent notified(java.util.function.Predicate<Intent> which) {
		NotificationManager nm = (NotificationManager) Application.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			Intent target = shadowOf(n.contentIntent).getSavedIntent();
			if (which.test(target)) {
				return target;
			}
		}
		return null;
	}

	private static java.util.function.Predicate<Intent> opens(Class<?> screen) {
		return t -> t.getComponent() != null && screen.getName().equals(t.getComponent().getClassName());
	}

	@Test
	public void l1_pushedMessagesBecomeNotificationsThatOpenTheirScreen() {
		Context app = Application.getInstance();
		JPushInterface.resumePush(app);
		JPushInterface.deliverMessage(app, "新粉丝", "山路老王关注了你", "{\"type\":2}");
		waitFor("the follow notification", () -> notified(opens(MessageActivity.class)) != null);

		JPushInterface.deliverMessage(app, "车队邀请", "邀请你加入车队", "{\"type\":4,\"msgid\":\"m42\"}");
		waitFor("the invitation notification", () -> notified(opens(com.evnenor.travel.app.activity.message.DetailActivity.class)
				.and(t -> "m42".equals(t.getStringExtra("id")))) != null);

		JPushInterface.deliverMessage(app, "活动", "周末骑行", "{\"type\":0,\"url\":\"http://res.travelapp.example/html/event.html\"}");
		waitFor("the web notification", () -> notified(opens(WebViewActivity.class)
				.and(t -> "http://res.travelapp.example/html/event.html".equals(t.getStringExtra("url")))) != null);

		// a notification the SDK shows itself and an unknown type add no notification of the app's own
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		int shown = shadowOf(nm).getAllNotifications().size();
		JPushInterface.deliverNotification(app, "系统", "通知", "{\"type\":2}");
		JPushInterface.deliverMessage(app, "?", "?", "{\"type\":9}");
		advance(100);
		assertEquals(shown, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void l4_keepAliveBroadcastStartsTheHeartbeatOnlyForALoggedInRider() {
		android.app.Application app = Application.getInstance();
		org.robolectric.shadows.ShadowApplication sa = shadowOf(app);
		new com.evnenor.travel.receiver.DeamonReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		Intent started = sa.getNextStartedService();
		assertTrue(started == null || !com.evnenor.travel.service.CoreService.class.getName().equals(started.getComponent().getClassName()));

		login("13800000001", "123456");
		sa.clearStartedServices();
		new com.evnenor.travel.receiver.DeamonReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		assertEquals(com.evnenor.travel.service.CoreService.class.getName(), sa.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void l5_serviceNotificationBringsTheAppBack() {
		android.app.Application app = Application.getInstance();
		new com.evnenor.travel.receiver.NotifyReceiver().onReceive(app, new Intent("com.evnenor.travel.ACTION_MOVETOFRONT"));
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.MainActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void k10_inviteByWechatSharesTheServersTextAndReportsIt() {
		login("13800000001", "123456");
		com.evnenor.travel.app.activity.setting.InviteActivity a = Robolectric
				.buildActivity(com.evnenor.travel.app.activity.setting.InviteActivity.class).setup().get();
		a.findViewById(R.id.btnwechat).performClick();
		waitFor("the share to be reported", () -> !store.records("share").isEmpty());
		com.google.gson.JsonObject shared = store.records("share").get(0);
		assertEquals("app", shared.get("what").getAsString());
		assertEquals(store.userByPhone("13800000001").id, shared.get("userid").getAsString());
	}

	private static boolean sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		return true;
	}

	/** The first view of this kind under root, or null. */
	private static <T extends View> T find(View root, Class<T> kind) {
		if (kind.isInstance(root)) {
			return kind.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T v = find(((ViewGroup) root).getChildAt(i), kind);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	// K5: list the cities, download one, watch its state change from loading to done
	@Test
	public void k5_offlineMapDownloadsACityAndListsItAsMine() {
		com.evnenor.travel.external.amap.offline.OfflineMapActivity a = Robolectric
				.buildActivity(com.evnenor.travel.external.amap.offline.OfflineMapActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("the city list", () -> {
			advance(50);
			return find(root, android.widget.ExpandableListView.class) != null;
		});
		android.widget.ExpandableListView all = find(root, android.widget.ExpandableListView.class);
		android.widget.ExpandableListAdapter cities = all.getExpandableListAdapter();
		int g = 0;
		while (!"云南省".equals(((com.amap.api.maps.offlinemap.OfflineMapProvince) cities.getGroup(g)).getProvinceName())) {
			g++;
		}
		assertEquals(2, cities.getChildrenCount(g));
		int c = "大理白族自治州".equals(((com.amap.api.maps.offlinemap.OfflineMapCity) cities.getChild(g, 1)).getCity()) ? 1 : 0;
		View row = cities.getChildView(g, c, false, null, all);
		assertEquals("大理白族自治州", ((TextView) row.findViewById(R.id.tvname)).getText().toString());
		row.performClick();
		advance(500);
		com.amap.api.maps.offlinemap.OfflineMapCity dali = (com.amap.api.maps.offlinemap.OfflineMapCity) cities.getChild(g, c);
		assertEquals(0, dali.getState());
		row = cities.getChildView(g, c, false, null, all);
		assertEquals(a.getString(R.string.amap_offline_state_loading, dali.getcompleteCode()),
				((TextView) row.findViewById(R.id.download_progress_status)).getText().toString());
		advance(2500);
		assertEquals(4, ((com.amap.api.maps.offlinemap.OfflineMapCity) cities.getChild(g, c)).getState());
		List<Object> mine = new java.util.ArrayList<>();
		for (Object o : listItems(root)) {
			if (o instanceof com.amap.api.maps.offlinemap.OfflineMapCity) {
				mine.add(o.toString());
			}
		}
		assertTrue(mine.toString(), mine.contains("大理白族自治州(4,100%)"));
	}

	// K11: phone contacts matched by the server; a rider is followed, a stranger invited by SMS
	@Test
	public void k11_contactsAreMatchedFollowedAndInvitedBySms() {
		Robolectric.setupContentProvider(RowsProvider.class, "com.android.contacts");
		android.content.ContentResolver cr = Application.getInstance().getContentResolver();
		android.net.Uri phones = android.net.Uri.parse("content://com.android.contacts/data/phones");
		// a rider who follows me and whom I don't follow yet
		Store.User yu = store.userByPhone("13800000003");
		for (String[] c : new String[][] { { "小鱼", "138 0000 0003", "xiao yu" }, { "赵六", "+86 139-1234-5678", "zhao liu" } }) {
			android.content.ContentValues v = new android.content.ContentValues();
			v.put("display_name", c[0]);
			v.put("data1", c[1]);
			v.put("sort_key", c[2]);
			cr.insert(phones, v);
		}
		login("13800000001", "123456");
		com.evnenor.travel.app.activity.setting.InviteActivity invite = Robolectric
				.buildActivity(com.evnenor.travel.app.activity.setting.InviteActivity.class).setup().get();
		invite.findViewById(R.id.btntelebook).performClick();
		Intent open = next(invite);
		assertEquals(com.evnenor.travel.app.activity.setting.TelebookActivity.class.getName(), open.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(com.evnenor.travel.app.activity.setting.TelebookActivity.class, open).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the matched contacts", () -> rowShowing(list, yu.name) != null && rowShowing(list, "赵六") != null);

		assertFalse(store.userByPhone("13800000001").follows.containsKey(yu.id));
		rowShowing(list, yu.name).findViewById(R.id.btnaction).performClick();
		waitFor("the follow", () -> store.userByPhone("13800000001").follows.containsKey(yu.id));

		rowShowing(list, "赵六").findViewById(R.id.btnaction).performClick();
		Intent sms = shadowOf(Application.getInstance()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13912345678", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(store.userByPhone("13800000001").name + " 邀请你一起摩旅"));
	}

	// L2: the service the app starts on login reports the position, then again at the server's interval
	@Test
	public void l2_heartbeatReportsTheLocationAtTheServersInterval() {
		Store.User me = store.userByPhone("13800000001");
		me.locationTime = 0;
		login("13800000001", "123456");
		UserSession.get().refreshCoreService();
		Intent start = null;
		for (Intent i; (i = shadowOf(Application.getInstance()).getNextStartedService()) != null;) {
			if (com.evnenor.travel.service.CoreService.class.getName().equals(i.getComponent().getClassName())) {
				start = i;
			}
		}
		assertNotNull(start);
		org.robolectric.android.controller.ServiceController<com.evnenor.travel.service.CoreService> service = Robolectric
				.buildService(com.evnenor.travel.service.CoreService.class, start).create().startCommand(0, 1);
		advance(11000);
		waitFor("the first report", () -> me.locationTime != 0);
		assertEquals(com.evnenor.travel.external.amap.LocationManager.get().getCurrentLocation().getLatitude(), me.lat, 1e-6);
		sleep(500);
		advance(0);
		// the reply, and with it the next report's timer, may have come at any time from 10 s to 11 s
		me.lat = 0;
		advance(28000);
		sleep(500);
		advance(0);
		assertEquals(0, me.lat, 0);
		advance(2500);
		waitFor("the next report", () -> me.lat != 0);
		service.destroy();
	}
}
