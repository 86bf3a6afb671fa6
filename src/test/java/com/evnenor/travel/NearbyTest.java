package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.PoiItem;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.app.activity.common.CityActivity;
import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.activity.nearby.LastUserActivity;
import com.evnenor.travel.app.activity.nearby.PoiDetailActivity;
import com.evnenor.travel.app.activity.nearby.PoiListActivity;
import com.evnenor.travel.app.activity.nearby.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.City;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.SearchCondition;
import unnamed.UserSession;

/** Jobs H1–H7: the nearby tab, cities, nearby search, POI results and detail, recent riders. */
public class NearbyTest extends TestSupport {

	/** The app's location manager is a singleton whose handler belongs to the previous test's looper. */
	@org.junit.Before
	public void freshLocation() {
		ReflectionHelpers.setStaticField(com.evnenor.travel.external.amap.LocationManager.class, "sInstance", null);
		// the app keeps one Toast, made in the previous test's application
		ReflectionHelpers.setStaticField(unnamed.ToastUtils.class, "mToast", null);
	}


	private static final double DALI_LAT = 25.6065, DALI_LNG = 100.2676;

	@After
	public void deviceBackToDefault() {
		AMapLocationClient.setPosition(39.908722, 116.397496);
	}

	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static City city(String code, String name) {
		City c = new City();
		c.code = code;
		c.name = name;
		// the centre the server's city list gives
		c.center = new unnamed.Place();
		c.center.lat = "0872".equals(code) ? 25.6065 : 39.9042;
		c.center.lng = "0872".equals(code) ? 100.2676 : 116.4074;
		return c;
	}

	private static Intent withCondition(Class<?> screen, SearchCondition condition) {
		Intent i = new Intent(Application.getInstance(), screen);
		i.putExtra("entity", condition);
		return i;
	}

	private static SearchCondition condition(City city, PoiCategory type) {
		SearchCondition c = new SearchCondition();
		c.city = city;
		c.setPoiType(type);
		return c;
	}

	/** H1: the nearby tab locates the device, matches the server's city and shows it with its weather and riders. */
	@Test
	public void h1NearbyTabShowsTheLocatedCity() {
		login("13800000002", "123456");
		AMapLocationClient.setPosition(DALI_LAT, DALI_LNG);
		store.setLocation(store.userByPhone("13800000001").id, DALI_LAT + 0.002, DALI_LNG, System.currentTimeMillis());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tab02).performClick();
		View root = main.getWindow().getDecorView();
		waitFor("the located city", () -> "0872".equals(UserSession.get().getCityCode()));
		TextView cityName = (TextView) root.findViewById(R.id.tvcityname);
		waitFor("the city's overview", () -> "大理".equals(cityName.getText().toString()));
		TextView weather = (TextView) root.findViewById(R.id.tvweather);
		waitFor("the weather", () -> weather.getText().length() > 0);
		// the riders seen in the city lately (13800000001 lives in Dali)
		View lastUsers = root.findViewById(R.id.lllastusers);
		assertTrue(((android.view.ViewGroup) lastUsers).getChildCount() >= 1);
		// the fix came before the city's data: once both are there the map moves to it and shows the riders near me
		com.amap.api.maps.AMap map = ((com.amap.api.maps.TextureMapView) root.findViewById(R.id.mapview)).getMap();
		advance(1000);
		waitFor("the riders near me on the map", () -> map.getMultiPointOverlays().stream().anyMatch(o -> !o.getItems().isEmpty()));
		// a category chip opens the POI results of that category in this city
		root.findViewById(R.id.tvmarker_gasstation).performClick();
		Intent next = started(main);
		assertEquals(PoiListActivity.class.getName(), next.getComponent().getClassName());
		SearchCondition c = (SearchCondition) next.getSerializableExtra("entity");
		assertEquals(PoiCategory.gasstation, c.poitype);
		assertEquals("0872", c.city.code);
		// my location goes along with its address
		assertTrue(c.poiitem.addr.length() > 0);
	}

	/** H3: the letter-indexed city list comes from the server; picking an open city returns it. */
	@Test
	public void h3ChooseACity() {
		CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the cities", () -> listItems(list).stream()
				.anyMatch(o -> o instanceof City && "成都".equals(((City) o).name)));
		android.widget.AdapterView<?> rows = firstOf(list, android.widget.AdapterView.class);
		int at = listItems(list).indexOf(listItems(list).stream()
				.filter(o -> o instanceof City && "成都".equals(((City) o).name)).findFirst().get());
		rows.getAdapter().getView(at, null, (android.view.ViewGroup) rows).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		City picked = (City) shadowOf(a).getResultIntent().getSerializableExtra("entity");
		assertEquals("028", picked.code);
		assertTrue(a.isFinishing());
	}

	/** H4: search by typed text, by category chip, and the history it keeps. */
	@Test
	public void h4SearchByTextAndCategory() {
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
				withCondition(SearchActivity.class, condition(city("010", "北京"), PoiCategory.other))).setup().get();
		EditText keyword = (EditText) a.findViewById(R.id.tvkeyword);
		assertEquals(a.getString(R.string.nearby_search_incity, "北京"), keyword.getHint().toString());
		keyword.setText("故宫");
		keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		Intent next = started(a);
		assertEquals(PoiListActivity.class.getName(), next.getComponent().getClassName());
		SearchCondition c = (SearchCondition) next.getSerializableExtra("entity");
		assertEquals("故宫", c.keyword);
		assertEquals(PoiCategory.other, c.poitype);

		a.findViewById(R.id.tvmarker_scenic_s).performClick();
		c = (SearchCondition) started(a).getSerializableExtra("entity");
		assertEquals(PoiCategory.scenic, c.poitype);
	}

	/** H5: a category search shows the city's POIs of that kind (AMap) on the map, then as a list; riders come from the server. */
	@Test
	public void h5PoiResultsOfACategoryAndOfRiders() {
		PoiListActivity a = Robolectric.buildActivity(PoiListActivity.class,
				withCondition(PoiListActivity.class, condition(city("010", "北京"), PoiCategory.gasstation))).setup().get();
		waitFor("the fuel stations on the map", () -> !PoiListActivity.getMarkers(a).isEmpty());
		a.findViewById(R.id.imgshowtype).performClick();
		View list = a.findViewById(R.id.uvlist);
		java.util.List<Object> found = listItems(list);
		assertEquals(2, found.size());
		assertTrue(found.stream().allMatch(o -> ((Poi) o).name.contains("加油站")));

		AMapLocationClient.setPosition(DALI_LAT, DALI_LNG);
		PoiListActivity riders = Robolectric.buildActivity(PoiListActivity.class,
				withCondition(PoiListActivity.class, condition(city("0872", "大理"), PoiCategory.user))).setup().get();
		waitFor("the riders on the map", () -> !PoiListActivity.getMarkers(riders).isEmpty());
		riders.findViewById(R.id.imgshowtype).performClick();
		assertTrue(listItems(riders.findViewById(R.id.uvlist)).stream()
				.anyMatch(o -> "骑行者阿杰".equals(((Poi) o).name)));
	}

	/** H6: a POI's detail shows its name, address and phone; navigate opens the route screen. */
	@Test
	public void h6PoiDetail() {
		login("13800000001", "123456");
		PoiItem poi = new PoiItem("B000A8UIN8", new com.amap.api.services.core.LatLonPoint(39.917839, 116.397029),
				"故宫博物院", "景山前街4号");
		poi.setTel("010-85007938");
		Intent i = new Intent(Application.getInstance(), PoiDetailActivity.class);
		i.putExtra("entity", new com.evnenor.travel.external.amap.PoiItem(poi));
		PoiDetailActivity a = Robolectric.buildActivity(PoiDetailActivity.class, i).setup().get();
		assertEquals("故宫博物院", ((TextView) a.findViewById(R.id.tvname)).getText().toString());
		assertTrue(((TextView) a.findViewById(R.id.tvaddr)).getText().toString().contains("景山前街4号"));
		assertTrue(((TextView) a.findViewById(R.id.tvtele)).getText().toString().contains("010-85007938"));
		a.findViewById(R.id.btnnavigate).performClick();
		assertEquals(com.evnenor.travel.app.activity.navigate.NavigateStartActivity.class.getName(),
				started(a).getComponent().getClassName());
	}

	/** H2: another city's overview; its search box opens the search in that city. */
	@Test
	public void h2BrowseAnotherCity() {
		Intent i = new Intent(Application.getInstance(), CityInfoActivity.class);
		i.putExtra("entity", city("028", "成都"));
		CityInfoActivity a = Robolectric.buildActivity(CityInfoActivity.class, i).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("Chengdu's overview", () -> findText(root, "成都") != null);
		a.findViewById(R.id.tvsearch).performClick();
		Intent next = started(a);
		assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("028", ((SearchCondition) next.getSerializableExtra("entity")).city.code);
	}

	/** H2: every rider seen lately in the city shows in the page's rider strip, beside the others. */
	@Test
	public void h2EveryRecentRiderShowsOnTheCityPage() {
		for (String phone : new String[] { "13800000001", "13800000002" }) {
			stub.server.Store.User u = store.userByPhone(phone);
			u.cityid = "028";
			u.locationTime = System.currentTimeMillis();
		}
		Intent i = new Intent(Application.getInstance(), CityInfoActivity.class);
		i.putExtra("entity", city("028", "成都"));
		CityInfoActivity a = Robolectric.buildActivity(CityInfoActivity.class, i).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("the riders", () -> root.findViewById(R.id.lllastusers) != null
				&& ((android.view.ViewGroup) root.findViewById(R.id.lllastusers)).getChildCount() == 2);
		android.view.ViewGroup strip = (android.view.ViewGroup) root.findViewById(R.id.lllastusers);
		waitFor("both riders on screen", () -> {
			for (int k = 0; k < 2; k++) {
				View v = strip.getChildAt(k);
				int[] at = new int[2];
				v.getLocationInWindow(at);
				if (v.getWidth() == 0 || v.getHeight() == 0 || at[0] + v.getWidth() > root.getWidth()) {
					return false;
				}
			}
			return true;
		});
	}

	/** H7: the riders seen in a city during the last day. */
	@Test
	public void h7RidersRecentlyInACity() {
		Intent i = new Intent(Application.getInstance(), LastUserActivity.class);
		i.putExtra("entity", city("0871", "昆明"));
		LastUserActivity a = Robolectric.buildActivity(LastUserActivity.class, i).setup().get();
		assertEquals("24小时内的新摩友", ((TextView) a.findViewById(R.id.titlebar_tvtitle)).getText().toString());
		View list = a.findViewById(R.id.lstdata);
		waitFor("the rider of Kunming", () -> listItems(list).stream()
				.anyMatch(o -> o instanceof unnamed.NearbyUser && "小鱼摩旅".equals(((unnamed.NearbyUser) o).name)));
	}

	/** H8: the recommendations around the device, nearest first. */
	@Test
	public void h8RecommendationsNearMe() {
		AMapLocationClient.setPosition(30.6586, 104.0647);
		com.evnenor.travel.app.activity.nearby.RecommendActivity a = Robolectric.buildActivity(
				com.evnenor.travel.app.activity.nearby.RecommendActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the recommendations", () -> listItems(list).size() > 5);
		java.util.List<Object> guides = listItems(list);
		guides.removeIf(o -> o instanceof unnamed.RecommendStrategy);
		assertEquals("028", ((unnamed.StrategyItem2) guides.get(0)).city.code);
		assertNotNull(rowShowing(list, "换了新排气，声音终于对了"));
		a.findViewById(R.id.titlebar_btnleft).performClick();
		assertTrue(a.isFinishing());
	}
}
