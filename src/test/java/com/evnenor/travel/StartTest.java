package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.SplashActivity;
import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.app.view.IndexView;
import com.evnenor.travel.external.amap.NavigateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.Banner;
import unnamed.CrashHandler;
import unnamed.Navigation;
import unnamed.RecommendStrategy;
import unnamed.StrategyItem2;
import unnamed.UserSession;

/** Jobs A1–A7, E1, L8, L9 and B11: from the launcher to the home screen. */
public class StartTest extends TestSupport {

	private static MainActivity home() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashCountsDownThenOpensHome() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		advance(2500);
		assertNull(startedClass(splash));
		advance(1000);
		assertEquals(MainActivity.class.getName(), startedClass(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashFetchesTheServersAdAndACachedAdKeepsItsOwnCountdown() {
		ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
		// the ad is kept only once its picture has been downloaded
		waitFor("the ad to be cached", () -> AppPrefs.getSplashInfo().isValid());
		Banner ad = AppPrefs.getSplashInfo();
		assertEquals("http://res.travelapp.example/images/splash/default.jpg", ad.picture);
		first.pause().stop().destroy();

		ad.display = 5;
		AppPrefs.saveSplashInfo(ad);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TextView seconds = SplashActivity.timeViewOf(splash);
		assertEquals(View.VISIBLE, seconds.getVisibility());
		assertEquals("5", seconds.getText().toString());
		advance(4500);
		assertNull(startedClass(splash));
		advance(1000);
		assertEquals(MainActivity.class.getName(), startedClass(splash));
	}

	@Test
	public void homeFeedShowsTheServersGuides() {
		store.addStrategy(store.userByPhone("13800000001").id, null, "010", 0, "洱海边的三天骑行", "苍山脚下");
		moment(store.userByPhone("13800000002").id, "010", "双廊的一张照片", 1);
		moment(store.userByPhone("13800000002").id, "010", "喜洲的两张照片", 2);
		MainActivity main = home();
		View feed = main.findViewById(R.id.vwmain);
		waitFor("the new guide in the feed", () -> listItems(feed).stream()
				.anyMatch(o -> o instanceof StrategyItem2 && "洱海边的三天骑行".equals(((StrategyItem2) o).title)));
		// each kind of row is built as on screen (the feed may still reload while the location arrives)
		waitFor("the rows", () -> rowShowing(feed, "洱海边的三天骑行") != null && rowShowing(feed, "双廊的一张照片") != null
				&& rowShowing(feed, "喜洲的两张照片") != null);
	}

	// the recommended riders' block (one in each feed that has it): its more-riders row ends it once, after its last rider
	@Test
	public void recommendedRidersEndTheirBlockWithOneMoreRidersRow() {
		store.userByPhone("13800000001").follows.clear();   // both other riders are recommended
		login("13800000001", "123456");
		View feed = home().findViewById(R.id.vwmain);
		waitFor("the recommended riders", () -> listItems(feed).stream().filter(o -> o instanceof RecommendStrategy).count() > 3);
		java.util.List<View> rows = rows(feed);
		int blocks = 0;
		for (int i = 0; i < rows.size(); i++) {
			View more = rows.get(i).findViewById(R.id.llmorefollow);
			if (more != null) {
				boolean last = i + 1 == rows.size() || rows.get(i + 1).findViewById(R.id.llmorefollow) == null;
				assertEquals(last ? View.VISIBLE : View.GONE, more.getVisibility());
				blocks += last ? 1 : 0;
			}
		}
		assertTrue(blocks > 0);
	}

	@Test
	public void aGuestStaysHomeAndTheSideMenuAsksForLogin() throws InterruptedException {
		java.util.concurrent.atomic.AtomicInteger checkIns = answered("user/sign.ashx");
		MainActivity main = home();
		advance(1000);
		waitFor("the check-in's answer", () -> checkIns.get() > 0);
		Thread.sleep(500);
		advance(1000);
		// a guest's start leaves him on the home screen; the menu's entries ask him to log in
		assertNull(startedClass(main));
		MainActivity.slidingMenuOf(main).showMenu(false);
		assertTrue(MainActivity.slidingMenuOf(main).isMenuShowing());
		main.findViewById(R.id.vwwallet).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(main));
	}

	@Test
	public void addMenuShowsItsFiveEntriesWhenLoggedIn() {
		login("13800000001", "123456");
		MainActivity main = home();
		main.findViewById(R.id.imgadd).performClick();
		PopupWindow menu = IndexView.getIndexData(MainActivity.indexViewOf(main));
		assertTrue(menu.isShowing());
		View content = menu.getContentView();
		for (int id : new int[] { R.id.btnrandom, R.id.btnstrategy, R.id.btnmoments, R.id.btnnavigate, R.id.btnteam }) {
			assertEquals(View.VISIBLE, content.findViewById(id).getVisibility());
		}
		content.findViewById(R.id.btnteam).performClick();
		assertEquals(ListActivity.class.getName(), startedClass(main));
	}

	@Test
	public void dailyCheckInShowsTheServersMessageAndAddsPoints() {
		login("13800000001", "123456");
		long before = store.userByPhone("13800000001").score;
		home();
		advance(1000);
		waitFor("the check-in notice", () -> ShadowDialog.getLatestDialog() != null);
		TextView notice = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertTrue(notice.getText().toString().startsWith("签到成功"));
		assertEquals(before + 5, store.userByPhone("13800000001").score);
	}

	@Test
	public void aSessionTheServerRefusesSendsToLogin() {
		login("13800000001", "123456");
		assertTrue(UserSession.get().isLogin());
		store.userByPhone("13800000001").pwd = "changed elsewhere";
		MainActivity main = home();
		advance(1000);
		waitFor("the session to end", () -> !UserSession.get().isLogin());
		assertEquals(LoginActivity.class.getName(), startedClass(main));
	}

	@Test
	public void loginBroadcastRefreshesTheSideMenu() {
		MainActivity main = home();
		TextView name = (TextView) main.findViewById(R.id.tvname);
		String guest = name.getText().toString();
		login("13800000001", "123456");
		Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_USERINFO"));
		waitFor("the menu to show the rider", () -> !guest.equals(name.getText().toString()));
		assertEquals(UserSession.get().name, name.getText().toString());
	}

	@Test
	public void anUnfinishedRideIsOfferedAgainAndCanBeCancelled() {
		Navigation ride = new Navigation();
		ride.id = "ride-1";
		NavigateManager.get().startNavigate(ride, false);
		home();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View cancel = findText(dialog.getWindow().getDecorView(), Application.getInstance().getString(R.string.cancel));
		cancel.performClick();
		assertFalse(NavigateManager.get().isNavigating());
	}

	@Test
	public void bootstrapInstallsTheCrashHandlerThatKeepsItsReports() throws Exception {
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		// L9: the report of a crash is kept in the app's files, named by its digest
		ReflectionHelpers.callInstanceMethod(CrashHandler.getInstance(), "handleException",
				ReflectionHelpers.ClassParameter.from(Throwable.class, new IllegalStateException("车把断了")));
		java.io.File[] reports = new java.io.File(Application.getInstance().getFilesDir(), "crash").listFiles();
		assertEquals(1, reports.length);
		assertTrue(new String(java.nio.file.Files.readAllBytes(reports[0].toPath()), java.nio.charset.StandardCharsets.UTF_8)
				.contains("IllegalStateException: 车把断了"));
	}
}
