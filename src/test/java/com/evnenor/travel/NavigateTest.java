package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.navigate.DetailActivity;
import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.app.activity.navigate.MapSelectActivity;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;
import com.evnenor.travel.app.activity.navigate.NavigatePictureActivity;
import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;
import com.evnenor.travel.app.activity.navigate.ShareActivity;
import com.evnenor.travel.app.activity.navigate.SharePictureActivity;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.service.NavigateService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stub.server.Store;
import unnamed.AppPrefs;
import unnamed.GpsPoint;
import unnamed.NavigateApi;
import unnamed.Navigation;
import unnamed.PageCallback;
import unnamed.Poi;
import unnamed.Request;
import unnamed.UserSession;

/** Jobs G1–G13 and L3: trips, route planning, navigating, free ride, summary, photos, places, track upload. */
public class NavigateTest extends TestSupport {

	static final double LAT = 39.908722, LNG = 116.397496;
	static final double TO_LAT = 39.9163, TO_LNG = 116.3972;

	@org.junit.Before
	public void home() {
		AMapLocationClient.setPosition(LAT, LNG);
		// the local trip store is a singleton over the previous test's database file
		unnamed.HistoryDatabase old = ReflectionHelpers.getStaticField(unnamed.HistoryDatabase.class, "instance");
		if (old != null) {
			old.close();
		}
		ReflectionHelpers.setStaticField(unnamed.HistoryDatabase.class, "instance", null);
	}

	private Map<String, Store.Navigation> trips() {
		return ReflectionHelpers.getField(store, "navigations");
	}

	private static JsonObject place(double lat, double lng, String addr, long time) {
		JsonObject o = new JsonObject();
		o.addProperty("lat", lat);
		o.addProperty("lng", lng);
		o.addProperty("addr", addr);
		o.addProperty("name", addr);
		o.addProperty("time", time);
		return o;
	}

	/** A finished trip of the rider on the server: 2.5 km in 10 minutes, with one track point between. */
	private Store.Navigation serverTrip(String phone, String id) {
		long t = System.currentTimeMillis() - 3600000;
		Store.Navigation n = new Store.Navigation();
		n.id = id;
		n.userId = store.userByPhone(phone).id;
		n.status = 1;
		n.time = t;
		n.from = place(LAT, LNG, "天安门", t);
		n.to = place(TO_LAT, TO_LNG, "故宫", t + 600000);
		n.points.add(place(39.912, 116.3973, "", t + 300000));
		n.distance = 2500;
		n.maxspeed = 42;
		trips().put(id, n);
		return n;
	}

	private static Navigation.TrackPoint point(String name, double lat, double lng) {
		Navigation.TrackPoint p = new Navigation.TrackPoint();
		p.name = name;
		p.addr = name;
		p.lat = lat;
		p.lng = lng;
		return p;
	}

	/** Starts a trip through the app's own call (NavigateApi.startNavigate), as the route and free-ride screens do. */
	private Navigation startTrip(Navigation.NavigateType type) {
		Navigation n = new Navigation();
		n.type = type.getValue();
		n.from = point("天安门", LAT, LNG);
		n.from.time = System.currentTimeMillis();
		n.to = point("故宫", TO_LAT, TO_LNG);
		n.maxbending = 90;
		final boolean[] done = new boolean[1];
		new NavigateApi(null).startNavigate("010", n, false, new PageCallback<Navigation>() {
			@Override
			public void onFinish(Request<Navigation> r) {
				done[0] = true;
			}

			@Override
			public void onError(Request<Navigation> r) {
				done[0] = true;
			}
		});
		waitFor("the trip to start", () -> done[0]);
		assertTrue(NavigateManager.get().isNavigating());
		return n;
	}

	/** A GPS fix, as the device reports it (speed in m/s). */
	private static Location fix(double lat, double lng, long time, float speed) {
		Location l = new Location(android.location.LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(time);
		l.setSpeed(speed);
		l.setElapsedRealtimeNanos(time * 1000000L);
		return l;
	}

	private static void clickDialogButton(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog", d);
		d.findViewById(id).performClick();
	}

	private static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null ? "" : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent pickedPhoto() throws Exception {
		File f = File.createTempFile("ride", ".jpg");
		Files.write(f.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9 });
		return new Intent().putExtra("data", Uri.fromFile(f));
	}

	private static <T extends View> T find(View root, Class<T> kind) {
		if (kind.isInstance(root)) {
			return kind.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), kind);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits while the app's clock runs on (location polls, layout frames, delayed messages). */
	private static void waitTicking(String what, java.util.function.BooleanSupplier condition) {
		waitFor(what, () -> {
			advance(100);
			return condition.getAsBoolean();
		});
	}

	/** The first row of this kind, once every list under root is laid out (the default screen lays out none). */
	private static <T extends View> T row(View root, Class<T> kind) {
		if (root instanceof android.widget.AdapterView) {
			root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 1080, 3000);
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				row(((ViewGroup) root).getChildAt(i), kind);
			}
		}
		return find(root, kind);
	}

	private static boolean holdsTrip(View root, String id) {
		return listItems(root).stream().anyMatch(o -> o instanceof Navigation && id.equals(((Navigation) o).id));
	}

	// G1
	@Test
	public void myTripsListsMyFinishedTripsAndMyTeams() {
		serverTrip("13800000001", "t1");
		serverTrip("13800000002", "t2");
		Store.Team team = store.addTeam(store.userByPhone("13800000001").id, "京城骑士");
		login("13800000001", "123456");
		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		View root = list.getWindow().getDecorView();
		waitFor("my trip in the list", () -> holdsTrip(root, "t1"));
		assertFalse(holdsTrip(root, "t2"));
		findText(root, str(R.string.navigate_tab_1)).performClick();
		row(root, com.evnenor.travel.app.view.navigate.ListItem.class).performClick();
		assertEquals(DetailActivity.class.getName(), startedClass(list));
		waitFor("my team in the list", () -> listItems(root).stream()
				.anyMatch(o -> o instanceof unnamed.Team && team.name.equals(((unnamed.Team) o).name)));
	}

	// G2
	@Test
	public void unsentTripIsUploadedWithItsTrackWhenMyTripsOpens() {
		login("13800000001", "123456");
		Navigation trip = startTrip(Navigation.NavigateType.random);
		long t = System.currentTimeMillis();
		NavigateManager.get().pushLatLng(fix(LAT, LNG, t, 10));
		NavigateManager.get().pushLatLng(fix(39.9120, LNG, t + 60000, 10));
		NavigateManager.get().pushLatLng(fix(TO_LAT, LNG, t + 120000, 10));
		trip.to.time = t + 120000;
		NavigateManager.get().endNavigate(trip, false);
		assertEquals(1, NavigateManager.get().getUnuploadNavigates().size());

		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		Store.Navigation n = trips().get(trip.id);
		waitFor("the trip sent", () -> NavigateManager.get().getUnuploadNavigates().isEmpty());
		assertEquals(1, n.status);
		assertEquals(3, n.points.size());
		waitFor("the trip in the list", () -> holdsTrip(list.getWindow().getDecorView(), trip.id));
		assertTrue(n.distance > 700);
	}

	// G3
	@Test
	public void tripDetailShowsTheSummaryAndDrawsTheTrack() {
		serverTrip("13800000001", "t1");
		login("13800000001", "123456");
		DetailActivity detail = detailOf(trip("t1"));
		assertEquals("2.5", text(detail, R.id.tvdistance));
		assertEquals("10", text(detail, R.id.tvtime));
		assertEquals(str(R.string.navigate_addrfrom, "天安门"), text(detail, R.id.tvaddrfrom));
		com.amap.api.maps.AMap map = ((MapView) detail.findViewById(R.id.mapview)).getMap();
		waitFor("the track drawn", () -> !map.getPolylines().isEmpty());
		assertEquals(3, map.getPolylines().get(0).getPoints().size());
	}

	private String tripJson(String id) {
		Store.Navigation n = trips().get(id);
		JsonObject o = new JsonObject();
		o.addProperty("id", n.id);
		o.add("from", n.from);
		o.add("to", n.to);
		o.addProperty("distance", n.distance);
		o.addProperty("maxspeed", n.maxspeed);
		o.addProperty("status", n.status);
		o.addProperty("teamid", "");
		return o.toString();
	}

	private Navigation trip(String id) {
		return new com.google.gson.Gson().fromJson(tripJson(id), Navigation.class);
	}

	/** The trip's detail screen, opened with the trip as the list hands it on. */
	private static DetailActivity detailOf(Navigation trip) {
		return Robolectric.buildActivity(DetailActivity.class,
				new Intent(Application.getInstance(), DetailActivity.class).putExtra("entity", trip)).setup().get();
	}

	// G3/G13: sharing from the trip detail draws the summary with its map into one picture and opens it
	@Test
	public void tripDetailSharesItsSummaryPicture() {
		serverTrip("13800000001", "t1");
		login("13800000001", "123456");
		DetailActivity detail = detailOf(trip("t1"));
		com.amap.api.maps.AMap map = ((MapView) detail.findViewById(R.id.mapview)).getMap();
		waitFor("the track drawn", () -> !map.getPolylines().isEmpty());
		detail.findViewById(R.id.btnshare).performClick();
		waitTicking("the picture to share", () -> SharePictureActivity.class.getName().equals(startedClass(detail)));
	}

	// G4
	@Test
	public void deletingATripFromItsDetailRemovesItOnTheServer() {
		serverTrip("13800000001", "t1");
		login("13800000001", "123456");
		DetailActivity detail = detailOf(trip("t1"));
		detail.findViewById(R.id.btndelete).performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the detail to close", detail::isFinishing);
		assertTrue(trips().get("t1").deleted);
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertEquals("t1", ((Navigation) shadowOf(detail).getResultIntent().getSerializableExtra("entity")).id);
	}

	/** G5: the route screen with both points, as the "+" menu and POI screens open it; null when no route. */
	private NavigateStartActivity plannedRoute() {
		Intent i = new Intent(Application.getInstance(), NavigateStartActivity.class);
		i.putExtra("from", point("天安门", LAT, LNG));
		i.putExtra("to", point("故宫", TO_LAT, TO_LNG));
		NavigateStartActivity start = Robolectric.buildActivity(NavigateStartActivity.class, i).setup().get();
		waitFor("the route", () -> {
			advance(1000);
			return start.findViewById(R.id.btnstart).getTag() != null;
		});
		return start;
	}

	// G5: the routes planned before are listed, and the bar below them clears them
	@Test
	public void routeHistoryIsClearedFromTheBarBelowIt() {
		unnamed.HistoryDao.getInstance().saveNavigateHistory(point("天安门", LAT, LNG), point("故宫", TO_LAT, TO_LNG));
		NavigateStartActivity start = Robolectric.buildActivity(NavigateStartActivity.class).setup().get();
		View history = start.findViewById(R.id.lsthistory);
		assertEquals(1, listItems(history).size());
		history.findViewById(R.id.tvclear).performClick();
		clickDialogButton(android.R.id.button1);
		assertTrue(unnamed.HistoryDao.getInstance().getNavigateHistory().isEmpty());
	}

	// G5
	@Test
	public void planningARouteAndStartingNavigation() {
		login("13800000001", "123456");
		NavigateStartActivity start = plannedRoute();
		start.findViewById(R.id.btnstart).performClick();
		waitFor("the navigating screen", () -> start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(NavigatingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
		Navigation running = NavigateManager.get().getNavigateEntity();
		Store.Navigation n = trips().get(running.id);
		assertEquals(Navigation.NavigateType.actual.getValue(), n.type);
		assertEquals(LAT, n.from.get("lat").getAsDouble(), 1e-6);
	}

	// G6
	@Test
	public void emulatedNavigationRunsToArrivalAndOpensTheSummary() {
		login("13800000001", "123456");
		NavigateStartActivity start = plannedRoute();
		start.findViewById(R.id.btnemulator).performClick();
		waitFor("the navigating screen", () -> start.isFinishing());
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("type", 0));
		ActivityController<NavigatingActivity> c = Robolectric.buildActivity(NavigatingActivity.class, next).setup();
		NavigatingActivity nav = c.get();
		assertEquals(View.VISIBLE, nav.findViewById(R.id.btnspeed).getVisibility());
		String id = NavigateManager.get().getNavigateId();
		waitFor("arrival", () -> {
			advance(1000);
			return dialogText().equals(str(R.string.navigate_arrival_confirm));
		});
		assertTrue(NavigateManager.get().getNavigateEntity().distance > 700);
		clickDialogButton(android.R.id.button1);
		Intent end = shadowOf(nav).getNextStartedActivity();
		assertEquals(NavigateEndActivity.class.getName(), end.getComponent().getClassName());
		assertEquals(id, end.getStringExtra("id"));
		assertFalse(NavigateManager.get().isNavigating());
		assertEquals(id, NavigateManager.get().getUnuploadNavigates().get(0).id);
	}

	// G7
	@Test
	public void freeRideStartsRecordsAndEnds() {
		login("13800000001", "123456");
		ActivityController<NavigateRandomActivity> c = Robolectric.buildActivity(NavigateRandomActivity.class).setup();
		NavigateRandomActivity ride = c.get();
		assertEquals(str(R.string.navigate_open), text(ride, R.id.btnstart));
		ride.findViewById(R.id.btnstart).performClick();
		waitTicking("the ride to start", () -> NavigateManager.get().isNavigating());
		Navigation running = NavigateManager.get().getNavigateEntity();
		assertEquals(Navigation.NavigateType.random.getValue(), trips().get(running.id).type);
		waitFor("the end button", () -> str(R.string.navigate_close).equals(text(ride, R.id.btnstart)));
		android.location.LocationManager lm = (android.location.LocationManager) ride.getSystemService(Context.LOCATION_SERVICE);
		long t = System.currentTimeMillis();
		shadowOf(lm).simulateLocation(fix(LAT, LNG, t, 10));
		shadowOf(lm).simulateLocation(fix(TO_LAT, LNG, t + 60000, 12));
		waitTicking("the speed", () -> "43".equals(text(ride, R.id.tvspeed)));
		assertTrue(running.distance > 700);

		AMapLocationClient.setPosition(TO_LAT, TO_LNG);
		ride.findViewById(R.id.btnstart).performClick();
		assertEquals(str(R.string.navigate_end_confirm), dialogText());
		clickDialogButton(android.R.id.button1);
		waitTicking("the summary", ride::isFinishing);
		Intent end = shadowOf(ride).getNextStartedActivity();
		assertEquals(NavigateEndActivity.class.getName(), end.getComponent().getClassName());
		assertEquals(running.id, end.getStringExtra("id"));
		// the end point keeps the weather found there
		assertTrue(running.to.weather != null && running.to.weather.length() > 0);
		c.destroy();
	}

	// G8
	@Test
	public void arrivalSummaryEndsTheTripOnTheServerAndShowsItsNumbers() {
		login("13800000001", "123456");
		long score = store.userByPhone("13800000001").score;
		Navigation trip = startTrip(Navigation.NavigateType.random);
		long t = System.currentTimeMillis();
		NavigateManager.get().pushLatLng(fix(LAT, LNG, t, 10));
		NavigateManager.get().pushLatLng(fix(39.9520, LNG, t + 300000, 15));
		Navigation local = NavigateManager.get().getNavigateEntity();
		local.to = point("北海", 39.9520, LNG);
		local.to.time = local.from.time + 600000;
		NavigateManager.get().endNavigate(local, false);
		NavigateEndActivity end = Robolectric.buildActivity(NavigateEndActivity.class,
				new Intent(Application.getInstance(), NavigateEndActivity.class).putExtra("id", trip.id)).setup().get();
		Store.Navigation n = trips().get(trip.id);
		waitFor("the trip ended on the server", () -> n.status == 1);
		waitFor("the summary", () -> "4.8".equals(text(end, R.id.tvdistance)));
		assertEquals(str(R.string.navigate_detail_distance_unit_km), text(end, R.id.tvdistance_unit));
		assertEquals("10", text(end, R.id.tvtime));
		assertEquals("54", text(end, R.id.tvmaxspeed));
		assertEquals(score + 4, store.userByPhone("13800000001").score);
		com.amap.api.maps.AMap map = ((MapView) end.findViewById(R.id.mapview)).getMap();
		waitFor("the track drawn", () -> !map.getPolylines().isEmpty());
	}

	// G9
	@Test
	public void rideTakesAGeotaggedPhoto() throws Exception {
		login("13800000001", "123456");
		Navigation trip = startTrip(Navigation.NavigateType.random);
		GpsPoint here = new GpsPoint();
		here.lat = LAT;
		here.lng = LNG;
		here.time = System.currentTimeMillis();
		NavigatePictureActivity pic = Robolectric.buildActivity(NavigatePictureActivity.class,
				new Intent(Application.getInstance(), NavigatePictureActivity.class).putExtra("entity", here)).setup().get();
		ShadowActivity.IntentForResult chooser = shadowOf(pic).getNextStartedActivityForResult();
		assertEquals(PhotoChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
		shadowOf(pic).receiveResult(chooser.intent, 1, pickedPhoto());
		((EditText) pic.findViewById(R.id.tvcontent)).setText("长安街的晚霞");
		pic.findViewById(R.id.btnok).performClick();
		Store.Navigation n = trips().get(trip.id);
		waitFor("the photo on the track", () -> !n.pics.isEmpty());
		assertEquals("长安街的晚霞", n.pics.get(0).get("text").getAsString());
		assertFalse(n.pics.get(0).get("pic").getAsString().isEmpty());
		assertEquals(LAT, n.pics.get(0).get("lat").getAsDouble(), 1e-6);
		waitFor("the photo screen to close", pic::isFinishing);
	}

	// G10
	@Test
	public void routePreferencesAreSavedOnTheServerAndInTheSession() {
		login("13800000001", "123456");
		NavigateSettingActivity s = Robolectric.buildActivity(NavigateSettingActivity.class).setup().get();
		assertEquals(Boolean.TRUE, s.findViewById(R.id.chkavoidjam).getTag());
		s.findViewById(R.id.chkavoidjam).performClick();
		s.findViewById(R.id.chkhighwayfirst).performClick();
		s.findViewById(R.id.chkavoidfee).performClick();
		assertEquals(Boolean.FALSE, s.findViewById(R.id.chkhighwayfirst).getTag());
		s.findViewById(R.id.btnok).performClick();
		waitFor("the settings to close", s::isFinishing);
		JsonObject route = store.userByPhone("13800000001").setting.getAsJsonObject("navigate_route");
		assertEquals(0, route.get("avoidjam").getAsInt());
		assertEquals(0, route.get("highwayfirst").getAsInt());
		assertEquals(1, route.get("avoidfee").getAsInt());
		assertEquals(1, UserSession.get().getSetting().navigate_route.avoidfee);
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
	}

	// G11
	@Test
	public void pickingAPlaceByKeywordReturnsItAndKeepsItInHistory() {
		ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class).setup().get();
		waitTicking("the city located", () -> change.findViewById(R.id.tvmarker_location).getTag() != null);
		((EditText) change.findViewById(R.id.tvkeyword)).setText("故宫");
		View lst = change.findViewById(R.id.lstpoi);
		waitFor("the places found", () -> listItems(lst).stream()
				.anyMatch(o -> o instanceof PoiItem && "故宫博物院".equals(((PoiItem) o).getTitle())));
		row(lst, com.evnenor.travel.app.view.navigate.change.ListItem.class).performClick();
		assertTrue(change.isFinishing());
		Poi poi = (Poi) shadowOf(change).getResultIntent().getSerializableExtra("entity");
		assertEquals("故宫博物院", poi.name);

		ChangeActivity again = Robolectric.buildActivity(ChangeActivity.class).setup().get();
		assertTrue(listItems(again.findViewById(R.id.lsthistory)).stream()
				.anyMatch(o -> o instanceof unnamed.SearchRecord && "故宫博物院".equals(((unnamed.SearchRecord) o).keyword)));
	}

	// G12
	@Test
	public void pickingAPointOnTheMapReturnsThePlaceThere() {
		ActivityController<MapSelectActivity> c = Robolectric.buildActivity(MapSelectActivity.class).setup();
		MapSelectActivity sel = c.get();
		waitTicking("the map centred on me", () -> MapSelectActivity.getLatitude(sel) != 0);
		sel.findViewById(R.id.titlebar_btnright).performClick();
		waitFor("the place returned", sel::isFinishing);
		Poi poi = (Poi) shadowOf(sel).getResultIntent().getSerializableExtra("entity");
		assertEquals(LAT, poi.lat, 1e-4);
		assertFalse(poi.name.isEmpty());
		c.destroy();
	}

	// G13
	@Test
	public void sharingATripLinkToWechat() {
		serverTrip("13800000001", "t1");
		login("13800000001", "123456");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
				new Intent(Application.getInstance(), ShareActivity.class).putExtra("id", "t1")).setup().get();
		share.findViewById(R.id.btnwechat).performClick();
		waitFor("the share to finish", share::isFinishing);
	}

	// L3
	@Test
	public void rideTrackIsUploadedAtTheServersInterval() {
		login("13800000001", "123456");
		Navigation trip = startTrip(Navigation.NavigateType.random);
		long t = System.currentTimeMillis();
		NavigateManager.get().pushLatLng(fix(LAT, LNG, t, 10));
		NavigateManager.get().pushLatLng(fix(39.9120, LNG, t + 60000, 10));
		NavigateService service = Robolectric.buildService(NavigateService.class).create().get();
		Store.Navigation n = trips().get(trip.id);
		try {
			waitFor("the first batch", () -> n.points.size() == 2);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + ": server " + n.points.size() + ", local " + NavigateManager.get().popLatLng().size() + " " + NavigateManager.get().getNavigateId() + "/" + trip.id);
		}
		NavigateManager.get().pushLatLng(fix(TO_LAT, LNG, t + 120000, 10));
		advance(29000);
		assertEquals(2, n.points.size());
		waitFor("the next batch", () -> {
			advance(1000);
			return n.points.size() == 3;
		});
		NavigateManager.get().endNavigate(NavigateManager.get().getNavigateEntity(), false);
		advance(31000);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	// G4 from the list, G5/G2 rules: another rider's trip can't be deleted; no route yet; drift is not counted
	@Test
	public void tripRules() {
		serverTrip("13800000002", "t2");
		serverTrip("13800000001", "t1");
		login("13800000001", "123456");
		DetailActivity detail = detailOf(trip("t2"));
		detail.findViewById(R.id.btndelete).performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the refusal", () -> "导航记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(trips().get("t2").deleted);

		Intent i = new Intent(Application.getInstance(), NavigateStartActivity.class).putExtra("from", point("天安门", LAT, LNG));
		NavigateStartActivity start = Robolectric.buildActivity(NavigateStartActivity.class, i).setup().get();
		start.findViewById(R.id.btnstart).performClick();
		assertEquals(str(R.string.navigate_route_notinit), ShadowToast.getTextOfLatestToast());
		assertFalse(NavigateManager.get().isNavigating());

		startTrip(Navigation.NavigateType.random);
		long t = System.currentTimeMillis();
		NavigateManager.get().pushLatLng(fix(LAT, LNG, t, 10));
		NavigateManager.get().pushLatLng(fix(40.9, LNG, t + 1000, 10));
		NavigateManager.get().pushLatLng(fix(39.9120, LNG, t + 60000, 10));
		assertEquals(366, NavigateManager.get().getNavigateEntity().distance, 5);

		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		View root = list.getWindow().getDecorView();
		waitFor("my trip in the list", () -> holdsTrip(root, "t1"));
		findText(root, str(R.string.navigate_tab_1)).performClick();
		row(root, com.evnenor.travel.app.view.navigate.ListItem.class).performLongClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the trip gone from the list", () -> !holdsTrip(root, "t1"));
		assertTrue(trips().get("t1").deleted);
	}
}
