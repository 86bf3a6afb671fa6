package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.app.activity.team.AddActivity;
import com.evnenor.travel.app.activity.team.DetailActivity;
import com.evnenor.travel.app.activity.team.InfoActivity;
import com.evnenor.travel.app.activity.team.InviteActivity;
import com.evnenor.travel.app.activity.team.ListActivity;
import com.evnenor.travel.app.activity.team.PayActivity;
import com.evnenor.travel.app.activity.team.SearchActivity;
import com.evnenor.travel.app.activity.team.SelectMemberActivity;
import com.evnenor.travel.app.activity.team.ShareActivity;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;
import com.evnenor.travel.external.amap.NavigateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stub.server.Store;
import unnamed.OnlineUser;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.Team;
import unnamed.TeamMemberView;

/** Jobs I1–I13: teams. */
public class TeamTest extends TestSupport {

	/** The app's location manager is a singleton whose handler belongs to the previous test's looper. */
	@org.junit.Before
	public void freshLocation() {
		ReflectionHelpers.setStaticField(com.evnenor.travel.external.amap.LocationManager.class, "sInstance", null);
	}


	private static Intent started(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private String id(String phone) {
		return store.userByPhone(phone).id;
	}

	private Map<String, Store.Team> teams() {
		return ReflectionHelpers.getField(store, "teams");
	}

	private Map<String, Store.Message> messages() {
		return ReflectionHelpers.getField(store, "messages");
	}

	private Store.Team team(String captainPhone, String name, double lat, double lng) {
		Store.Team t = store.addTeam(id(captainPhone), name);
		t.lat = lat;
		t.lng = lng;
		t.addr = "云南省大理市";
		return t;
	}

	/** A team navigation the captain has started, which members may join. */
	private Store.TeamNav teamRide(Store.Team t) {
		Map<String, Store.TeamNav> navs = ReflectionHelpers.getField(store, "teamNavs");
		Store.TeamNav nav = new Store.TeamNav();
		nav.id = "tn" + navs.size();
		nav.teamId = t.id;
		nav.captain = t.captain;
		nav.time = System.currentTimeMillis();
		navs.put(nav.id, nav);
		t.navigateTeamId = nav.id;
		return nav;
	}

	private static Intent inviteIntent(Store.Team t) {
		Intent i = new Intent(Application.getInstance(), InviteActivity.class);
		Team team = new Team();
		team.id = t.id;
		team.name = t.name;
		i.putExtra("entity", team);
		return i;
	}

	private DetailActivity openDetail(Store.Team t) {
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, teamIntent(DetailActivity.class, t.id)).setup().get();
		TextView name = (TextView) a.findViewById(R.id.tvteamname);
		waitFor("the team", () -> t.name.equals(name.getText().toString()));
		return a;
	}

	/** A member joins the team's running ride from the live map. */
	private static void joinRide(DetailActivity d) {
		waitFor("the join button", () -> d.findViewById(R.id.btnaction).getVisibility() == View.VISIBLE);
		d.findViewById(R.id.btnaction).performClick();
		advance(1000);
		waitFor("the join", () -> NavigateManager.get().isNavigating());
	}

	/** The row of the select-member list that holds this rider. */
	private View memberRow(SelectMemberActivity a, String phone) {
		android.widget.AdapterView<?> rows = firstOf(a.findViewById(R.id.lstdata), android.widget.AdapterView.class);
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			if (id(phone).equals(((OnlineUser) rows.getAdapter().getItem(i)).userid)) {
				return rows.getAdapter().getView(i, null, rows);
			}
		}
		throw new AssertionError("no row for " + phone);
	}

	private static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	private static Intent teamIntent(Class<?> screen, String teamId) {
		Intent i = new Intent(Application.getInstance(), screen);
		i.putExtra("id", teamId);
		return i;
	}

	private static boolean listsTeam(View root, String name) {
		return listItems(root).stream().anyMatch(o -> o instanceof Team && name.equals(((Team) o).name));
	}

	/** The item view in the list whose team has this name. */
	private static View rowOf(View list, String name) {
		TextView tv = findText(list, name);
		View v = tv;
		while (v != null && !(v instanceof com.evnenor.travel.app.view.team.index.ListItem)) {
			v = (View) v.getParent();
		}
		return v;
	}

	private static java.util.List<TeamMemberView> memberViews(InfoActivity a) {
		android.view.ViewGroup ll = (android.view.ViewGroup) a.findViewById(R.id.llmember);
		java.util.List<TeamMemberView> out = new java.util.ArrayList<>();
		for (int i = 0; i < ll.getChildCount(); i++) {
			if (ll.getChildAt(i).getVisibility() == View.VISIBLE) {
				out.add((TeamMemberView) ll.getChildAt(i));
			}
		}
		return out;
	}

	private static void clickDialogButton(int which) {
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(which).performClick();
	}

	/** The view is laid out with a size and lies inside the window. */
	private static boolean onScreen(View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View decor = v.getRootView();
		return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
				&& at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= decor.getWidth() && at[1] + v.getHeight() <= decor.getHeight();
	}

	/** I5/I10: every member of the team shows in the member strip, beside the others, and the action button stays on screen. */
	@Test
	public void i5AllMembersAndTheActionShowOnTheScreen() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		store.addTeamMember(t.id, id("13800000001"));
		login("13800000002", "123456");
		InfoActivity a = Robolectric.buildActivity(InfoActivity.class, teamIntent(InfoActivity.class, t.id)).setup().get();
		waitFor("the members", () -> memberViews(a).size() == 3);
		waitFor("the members on screen", () -> memberViews(a).stream().allMatch(TeamTest::onScreen));
		assertTrue(onScreen(a.findViewById(R.id.btnaction)));

		DetailActivity d = openDetail(t);
		android.view.ViewGroup strip = (android.view.ViewGroup) d.findViewById(R.id.llmember);
		waitFor("the live map's members", () -> strip.getChildCount() == 3);
		waitFor("the map and members on screen", () -> onScreen(d.findViewById(R.id.mapview))
				&& onScreen(strip.getChildAt(0)) && onScreen(strip.getChildAt(1)) && onScreen(strip.getChildAt(2)));
	}

	/** I1: all teams, then the teams near me. */
	@Test
	public void i1BrowseAllAndNearbyTeams() {
		team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		team("13800000003", "大理环湖队", 25.6065, 100.2676);
		ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("all teams", () -> listsTeam(root, "川西摩旅队") && listsTeam(root, "大理环湖队"));
		ListActivity.getTabContainer(a).selectTab(1);
		waitFor("the nearby list", () -> ListActivity.getNearbyList(a) != null
				&& listsTeam(ListActivity.getNearbyList(a), "川西摩旅队"));
	}

	/** I4: create a team (name and place required), which opens its live map. */
	@Test
	public void i4CreateATeam() {
		login("13800000001", "123456");
		AddActivity a = Robolectric.buildActivity(AddActivity.class).setup().get();
		a.findViewById(R.id.btnaction).performClick();
		assertEquals(a.getString(R.string.verifyinput_plsinput, a.getString(R.string.team_add_name)),
				ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.tvname)).setText("洱海骑行队");
		((EditText) a.findViewById(R.id.tvsignature)).setText("周末环湖");
		a.findViewById(R.id.btnaction).performClick();
		assertEquals(a.getString(R.string.verifyinput_plsselect, a.getString(R.string.team_add_location)),
				ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tvlocation).performClick();
		Intent pick = started(a);
		Poi place = new Poi(PoiCategory.other);
		place.lat = 25.6065;
		place.lng = 100.2676;
		place.cityname = "大理";
		place.province = "云南省";
		place.addr = "洱海公园";
		Intent back = new Intent();
		back.putExtra("entity", place);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, back);
		assertEquals("云南省大理洱海公园", ((TextView) a.findViewById(R.id.tvlocation)).getText().toString());
		a.findViewById(R.id.btnaction).performClick();
		waitFor("the team to be made", () -> a.isFinishing());
		Store.Team made = teams().values().stream().filter(t -> "洱海骑行队".equals(t.name)).findFirst().orElse(null);
		assertNotNull(made);
		assertEquals(id("13800000001"), made.captain);
		assertEquals(25.6065, made.lat, 1e-6);
		assertEquals(DetailActivity.class.getName(), started(a).getComponent().getClassName());
	}

	/** I3: a rider applies from the team list with a reason; the captain gets the application. */
	@Test
	public void i3ApplyToJoinFromTheList() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		login("13800000001", "123456");
		ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("the team", () -> findText(root, "川西摩旅队") != null);
		rowOf(root, "川西摩旅队").findViewById(R.id.btnaction).performClick();
		Dialog join = ShadowDialog.getLatestDialog();
		assertTrue(join.isShowing());
		((EditText) join.findViewById(R.id.tvcontent)).setText("想一起跑川西");
		join.findViewById(R.id.btnok).performClick();
		waitFor("the application", () -> messages().values().stream()
				.anyMatch(m -> m.userId.equals(t.captain) && t.id.equals(m.teamId) && m.content.contains("想一起跑川西")));
	}

	/** I5: a team's profile and members; a non-member sees "join". */
	@Test
	public void i5TeamProfileAndMembers() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		login("13800000001", "123456");
		InfoActivity a = Robolectric.buildActivity(InfoActivity.class, teamIntent(InfoActivity.class, t.id)).setup().get();
		TextView name = (TextView) a.findViewById(R.id.tvname);
		waitFor("the team's profile", () -> "川西摩旅队".equals(name.getText().toString()));
		assertEquals(2, memberViews(a).size());
		assertEquals(id("13800000003"), memberViews(a).get(1).getData().userid);
		assertEquals(a.getString(R.string.team_action_join), ((TextView) a.findViewById(R.id.btnaction)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.imgmemberadd).getVisibility());
	}

	/** I6: a member quits after confirming; the captain dissolves the team. */
	@Test
	public void i6LeaveOrDissolve() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000001"));
		login("13800000001", "123456");
		InfoActivity a = Robolectric.buildActivity(InfoActivity.class, teamIntent(InfoActivity.class, t.id)).setup().get();
		TextView action = (TextView) a.findViewById(R.id.btnaction);
		waitFor("the member's button", () -> a.getString(R.string.team_action_quit).equals(action.getText().toString()));
		action.performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the rider to leave", () -> !t.members.containsKey(id("13800000001")));

		ReflectionHelpers.setStaticField(unnamed.UserSession.class, "mInstance", null);
		login("13800000002", "123456");
		InfoActivity c = Robolectric.buildActivity(InfoActivity.class, teamIntent(InfoActivity.class, t.id)).setup().get();
		TextView action2 = (TextView) c.findViewById(R.id.btnaction);
		waitFor("the captain's button", () -> c.getString(R.string.team_action_dissolve).equals(action2.getText().toString()));
		action2.performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the team to be gone", () -> store.team(t.id) == null);
	}

	/** I7: the captain removes a member. */
	@Test
	public void i7CaptainRemovesAMember() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		login("13800000002", "123456");
		InfoActivity a = Robolectric.buildActivity(InfoActivity.class, teamIntent(InfoActivity.class, t.id)).setup().get();
		waitFor("the members", () -> memberViews(a).size() == 2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgmemberadd).getVisibility());
		TeamMemberView row = memberViews(a).stream()
				.filter(m -> id("13800000003").equals(m.getData().userid)).findFirst().get();
		row.findViewById(R.id.imgdel).performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the member to be removed", () -> !t.members.containsKey(id("13800000003")));
	}

	/** I8: the captain invites a rider he follows who is not yet in the team; one already in it shows 已加入. */
	@Test
	public void i8InviteAFriend() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		store.follow(id("13800000002"), id("13800000001"));
		store.follow(id("13800000002"), id("13800000003"));
		login("13800000002", "123456");
		InviteActivity a = Robolectric.buildActivity(InviteActivity.class, inviteIntent(t)).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("both riders", () -> listItems(list).stream().filter(o -> o instanceof OnlineUser).count() == 2);
		android.widget.AdapterView<?> rows = firstOf(list, android.widget.AdapterView.class);
		int friend = "骑行者阿杰".equals(((OnlineUser) rows.getAdapter().getItem(0)).name) ? 0 : 1;
		View member = rows.getAdapter().getView(1 - friend, null, rows);
		assertEquals(View.VISIBLE, member.findViewById(R.id.tvjoined).getVisibility());
		assertEquals(View.GONE, member.findViewById(R.id.btnaction).getVisibility());
		View row = rows.getAdapter().getView(friend, null, rows);
		// a rider the captain only follows is not in the team: the row offers the invitation
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnaction).getVisibility());
		row.findViewById(R.id.btnaction).performClick();
		clickDialogButton(android.R.id.button1);
		waitFor("the invitation", () -> messages().values().stream()
				.anyMatch(m -> m.userId.equals(id("13800000001")) && t.id.equals(m.teamId) && m.subtype == 1));
	}

	/** I13: the VIP upgrade is paid from wallet coins; a low balance (code "3") opens the wallet. */
	@Test
	public void i13UpgradeATeamWithCoins() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		login("13800000002", "123456");
		PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
		TextView title = (TextView) a.findViewById(R.id.tvtitle);
		waitFor("the offer", () -> title.getText().toString().contains("川西摩旅队"));
		a.findViewById(R.id.btnaction).performClick();
		waitFor("the low-balance notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		clickDialogButton(android.R.id.button1);
		assertEquals(WalletActivity.class.getName(), started(a).getComponent().getClassName());
		assertEquals(0, t.is_vip);

		store.addMoney(id("13800000002"), 100000, "充值");
		a.findViewById(R.id.btnaction).performClick();
		waitFor("the upgrade", () -> t.is_vip == 1);
	}

	/** I2: searching teams by name; the results show on the screen. */
	@Test
	public void i2SearchTeams() {
		team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		team("13800000003", "大理环湖队", 25.6065, 100.2676);
		Intent i = new Intent(Application.getInstance(), SearchActivity.class);
		i.putExtra("keyword", "川西");
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
		View root = a.getWindow().getDecorView();
		waitFor("the match", () -> listsTeam(root, "川西摩旅队"));
		assertFalse(listsTeam(root, "大理环湖队"));
		// the results list shows below the search box: the speech panel starts hidden
		assertEquals(View.GONE, a.findViewById(R.id.uvspeech).getVisibility());
		waitFor("the row on screen", () -> findText(root, "川西摩旅队") != null && onScreen(findText(root, "川西摩旅队")));
		assertTrue(onScreen(a.findViewById(R.id.lstdata)));
	}

	/** I10: the team's live map: name, members and their markers; the captain may start a ride. */
	@Test
	public void i10TeamLiveMap() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		login("13800000002", "123456");
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, teamIntent(DetailActivity.class, t.id)).setup().get();
		TextView name = (TextView) a.findViewById(R.id.tvteamname);
		waitFor("the team", () -> "川西摩旅队".equals(name.getText().toString()));
		waitFor("the members' markers", () -> DetailActivity.getMarkers(a) != null && DetailActivity.getMarkers(a).size() >= 2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnaction).getVisibility());
	}

	/** I9: the invite screen's title-right opens sharing; a WeChat share is counted by the server. */
	@Test
	public void i9ShareATeam() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		login("13800000002", "123456");
		InviteActivity inv = Robolectric.buildActivity(InviteActivity.class, inviteIntent(t)).setup().get();
		inv.findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnright).performClick();
		Intent share = started(inv);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		a.findViewById(R.id.btnwechat).performClick();
		waitFor("the share to be counted", () -> store.records("share").stream()
				.anyMatch(r -> t.id.equals(r.get("business").getAsString()) && "team".equals(r.get("what").getAsString())));
		waitFor("the server's answer", () -> "分享成功 +2积分".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(a.isFinishing());
	}

	/** I9 rule: a team that is gone has no share content; the server's message is shown and nothing is shared. */
	@Test
	public void i9ShareOfAGoneTeamFails() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		login("13800000002", "123456");
		Intent i = inviteIntent(t);
		i.setClass(Application.getInstance(), ShareActivity.class);
		teams().remove(t.id);
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class, i).setup().get();
		a.findViewById(R.id.btnqq).performClick();
		waitFor("the error", () -> "车队不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(store.records("share").isEmpty());
		assertFalse(a.isFinishing());
	}

	/** I11: the captain starts a ride from the live map: picks a member, then location + weather; the member is invited. */
	@Test
	public void i11StartATeamRide() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		login("13800000002", "123456");
		DetailActivity d = openDetail(t);
		d.findViewById(R.id.btnaction).performClick();
		Intent pick = started(d);
		assertEquals(SelectMemberActivity.class.getName(), pick.getComponent().getClassName());
		SelectMemberActivity a = Robolectric.buildActivity(SelectMemberActivity.class, pick).setup().get();
		android.widget.CheckBox self = (android.widget.CheckBox) memberRow(a, "13800000002").findViewById(R.id.chkselect);
		assertTrue(self.isChecked() && !self.isEnabled());
		memberRow(a, "13800000003").performClick();
		a.findViewById(R.id.btnaction).performClick();
		advance(1000);
		waitFor("the ride to start", () -> a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Store.TeamNav nav = ReflectionHelpers.<Map<String, Store.TeamNav>>getField(store, "teamNavs").get(t.navigateTeamId);
		assertTrue(nav.invited.contains(id("13800000003")));
		Store.Navigation mine = store.navigation(nav.navs.get(id("13800000002")));
		assertEquals(mine.id, NavigateManager.get().getNavigateId());
		assertEquals(39.908722, mine.from.get("lat").getAsDouble(), 1e-4);
		assertTrue(messages().values().stream().anyMatch(m -> m.userId.equals(id("13800000003")) && m.subtype == 6));
	}

	/** I11 rules: too few riders offer to invite more; the server's refusal (code "6") is shown in the same alert. */
	@Test
	public void i11StartRules() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000003"));
		login("13800000002", "123456");
		DetailActivity d = openDetail(t);
		d.findViewById(R.id.btnaction).performClick();
		SelectMemberActivity a = Robolectric.buildActivity(SelectMemberActivity.class, started(d)).setup().get();
		a.findViewById(R.id.btnaction).performClick();
		assertEquals(a.getString(R.string.team_navigate_start_atleast, 2), dialogMessage());
		clickDialogButton(android.R.id.button1);
		assertEquals(InviteActivity.class.getName(), started(a).getComponent().getClassName());

		teamRide(t);
		memberRow(a, "13800000002");
		memberRow(a, "13800000003").performClick();
		a.findViewById(R.id.btnaction).performClick();
		advance(1000);
		waitFor("the refusal", () -> "车队正在导航中".equals(dialogMessage()));
		assertFalse(a.isFinishing());
		assertFalse(NavigateManager.get().isNavigating());
	}

	/** I12: a member joins the team's running ride from the live map, then finishes it, which opens the trip summary. */
	@Test
	public void i12JoinAndFinishTheTeamRide() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000001"));
		Store.TeamNav nav = teamRide(t);
		login("13800000001", "123456");
		DetailActivity d = openDetail(t);
		joinRide(d);
		String mine = nav.navs.get(id("13800000001"));
		assertEquals(mine, NavigateManager.get().getNavigateId());

		d.findViewById(R.id.btnaction).performClick();
		assertEquals(d.getString(R.string.team_navigate_end_confirm), dialogMessage());
		clickDialogButton(android.R.id.button1);
		advance(1000);
		Intent[] end = new Intent[1];
		waitFor("the trip summary", () -> (end[0] = started(d)) != null);
		assertEquals(NavigateEndActivity.class.getName(), end[0].getComponent().getClassName());
		assertFalse(NavigateManager.get().isNavigating());
		Robolectric.buildActivity(NavigateEndActivity.class, end[0]).setup();
		waitFor("the ride to end on the server", () -> store.navigation(mine).status == 1);
		assertTrue(nav.ended);
	}

	/** I12 rule: while one of three members rides, the live map polls everyone, counts only the rider online and loads the team once. */
	@Test
	public void i12PollingARideOfSomeMembersLoadsTheTeamOnce() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000001"));
		store.addTeamMember(t.id, id("13800000003"));
		teamRide(t);
		java.util.concurrent.atomic.AtomicInteger loads = answered("team/detail.ashx");
		java.util.concurrent.atomic.AtomicInteger polls = answered("team/locations.ashx");
		login("13800000001", "123456");
		DetailActivity d = openDetail(t);
		joinRide(d);
		int target = polls.get() + 3;
		waitFor("three more polls", () -> {
			advance(1000);
			return polls.get() >= target;
		});
		assertEquals(1, loads.get());
		assertEquals("骑行中（1人在线）", ((TextView) d.findViewById(R.id.tvtitle)).getText().toString());
	}

	/** I12 rule: joining a ride that has just ended fails with the server's message. */
	@Test
	public void i12JoiningAnEndedRideFails() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000001"));
		Store.TeamNav nav = teamRide(t);
		login("13800000001", "123456");
		DetailActivity d = openDetail(t);
		waitFor("the join button", () -> d.findViewById(R.id.btnaction).getVisibility() == View.VISIBLE);
		nav.ended = true;
		d.findViewById(R.id.btnaction).performClick();
		advance(1000);
		waitFor("the refusal", () -> "车队导航已结束".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(NavigateManager.get().isNavigating());
	}

	/** I12 rule: a rider whose team ride has ended meanwhile is asked by EndNavigateDialog to finish, which opens the summary. */
	@Test
	public void i12RideEndedMeanwhileIsFinished() {
		Store.Team t = team("13800000002", "川西摩旅队", 30.5728, 104.0668);
		store.addTeamMember(t.id, id("13800000001"));
		login("13800000001", "123456");
		unnamed.Navigation riding = new unnamed.Navigation();
		riding.id = "n-riding";
		riding.type = unnamed.Navigation.NavigateType.team.getValue();
		riding.teamid = t.id;
		riding.from = new unnamed.Navigation.TrackPoint();
		NavigateManager.get().startNavigate(riding, false);
		DetailActivity d = openDetail(t);
		waitFor("the end dialog", () -> ShadowDialog.getLatestDialog() instanceof unnamed.EndNavigateDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		advance(1000);
		Intent[] end = new Intent[1];
		waitFor("the trip summary", () -> (end[0] = started(d)) != null);
		assertEquals(NavigateEndActivity.class.getName(), end[0].getComponent().getClassName());
		assertEquals("n-riding", end[0].getStringExtra("id"));
		assertFalse(NavigateManager.get().isNavigating());
	}
}
