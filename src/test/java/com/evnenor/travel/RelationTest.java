package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.app.activity.message.DetailActivity;
import com.evnenor.travel.app.activity.message.ListActivity;
import com.evnenor.travel.app.activity.relation.FollowedRankingActivity;
import com.evnenor.travel.app.activity.relation.FriendActivity;
import com.evnenor.travel.app.activity.relation.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.Store;
import unnamed.NearbyUser;
import unnamed.Notice;
import unnamed.Notification2;

/** Jobs D1–D7: following lists, follow/unfollow, follow messages, the inbox and team invitations. */
public class RelationTest extends TestSupport {

	/** The views of one kind under root (list rows the list has laid out). */
	private static <T extends View> List<T> viewsOf(View root, Class<T> kind) {
		List<T> out = new ArrayList<>();
		if (kind.isInstance(root)) {
			out.add(kind.cast(root));
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				out.addAll(viewsOf(g.getChildAt(i), kind));
			}
		}
		return out;
	}

	/** The row the list's adapter builds for the item that matches (as the list does when it shows it). */
	private static View rowOf(View root, java.util.function.Predicate<Object> which) {
		for (android.widget.AdapterView<?> av : viewsOf(root, android.widget.AdapterView.class)) {
			android.widget.Adapter ad = av.getAdapter();
			for (int i = 0; ad != null && i < ad.getCount(); i++) {
				if (which.test(ad.getItem(i))) {
					View row = ad.getView(i, null, av);
					row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					row.layout(0, 0, 1080, row.getMeasuredHeight());
					return row;
				}
			}
		}
		throw new AssertionError("no such row");
	}

	private static boolean holdsUser(View list, String name) {
		return listItems(list).stream().anyMatch(o -> o instanceof NearbyUser && name.equals(((NearbyUser) o).name));
	}

	private static void clickDialogButton(int which) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("a dialog", d);
		d.findViewById(which).performClick();
	}

	private Store.User rider(String phone) {
		return store.userByPhone(phone);
	}

	private FriendActivity friends(int index) {
		Intent i = new Intent(Application.getInstance(), FriendActivity.class);
		i.putExtra("index", index);
		return Robolectric.buildActivity(FriendActivity.class, i).setup().get();
	}

	private Store.User newRider() {
		return store.addUserWithPassword("13800000009", "123456", "新手小李");
	}

	@Test
	public void d1_followingFollowersAndRecommendedListsShowTheServersRiders() {
		Store.User me = newRider(), two = rider("13800000002"), three = rider("13800000003");
		store.follow(me.id, three.id);
		store.follow(two.id, me.id);
		login(me.phone, "123456");
		FriendActivity a = friends(1);
		waitFor("the following list", () -> holdsUser(FriendActivity.getFollowList(a), three.name));
		assertFalse(holdsUser(FriendActivity.getFollowList(a), two.name));
		waitFor("the followers list", () -> holdsUser(FriendActivity.getFollowedList(a), two.name));
		assertFalse(holdsUser(FriendActivity.getFollowedList(a), three.name));
		waitFor("the recommended list", () -> holdsUser(FriendActivity.getRecommendList(a), two.name));
		assertFalse(holdsUser(FriendActivity.getRecommendList(a), three.name));

		a.findViewById(R.id.titlebar_btnmsg).performClick();
		assertEquals(MessageActivity.class.getName(), startedClass(a));
		a.findViewById(R.id.titlebar_btnranking).performClick();
		assertEquals(FollowedRankingActivity.class.getName(), startedClass(a));
	}

	@Test
	public void d1_anotherRidersListsHaveTwoTabsAndNoOwnActions() {
		Store.User two = rider("13800000002"), three = rider("13800000003");
		store.follow(two.id, three.id);
		login("13800000001", "123456");
		unnamed.UserInfo other = new unnamed.UserInfo();
		other.userid = two.id;
		other.name = two.name;
		Intent i = new Intent(Application.getInstance(), FriendActivity.class);
		i.putExtra("entity", other);
		FriendActivity a = Robolectric.buildActivity(FriendActivity.class, i).setup().get();
		assertNull(FriendActivity.getRecommendList(a));
		assertEquals(View.GONE, a.findViewById(R.id.titlebar_btnmsg).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.titlebar_btnranking).getVisibility());
		waitFor("his following list", () -> holdsUser(FriendActivity.getFollowList(a), three.name));
	}

	@Test
	public void d2_followAndUnfollowFromTheRecommendedList() {
		Store.User me = newRider(), two = rider("13800000002");
		login(me.phone, "123456");
		FriendActivity a = friends(0);
		View recommend = FriendActivity.getRecommendList(a);
		waitFor("the recommended list", () -> holdsUser(recommend, two.name));
		waitFor("the following list to load", () -> FriendActivity.getFollowList(a).getData() != null);
		View row = rowOf(recommend, o -> o instanceof NearbyUser && two.name.equals(((NearbyUser) o).name));
		assertEquals(unnamed.UserRelation.norelation.getActionText(),
				((TextView) row.findViewById(R.id.btnaction)).getText().toString());
		row.findViewById(R.id.btnaction).performClick();
		waitFor("the follow to reach the server", () -> me.follows.containsKey(two.id));
		// the ADDFOLLOW broadcast puts the rider at the top of the following list
		waitFor("the following list to gain him", () -> holdsUser(FriendActivity.getFollowList(a), two.name));

		row = rowOf(recommend, o -> o instanceof NearbyUser && two.name.equals(((NearbyUser) o).name));
		row.findViewById(R.id.btnaction).performClick();
		waitFor("the unfollow to reach the server", () -> !me.follows.containsKey(two.id));
		// the REMOVEFOLLOW broadcast takes him off again
		waitFor("the following list to lose him", () -> !holdsUser(FriendActivity.getFollowList(a), two.name));
	}

	@Test
	public void d4_followMessagesListMarkAllReadAndDelete() {
		Store.User me = newRider(), two = rider("13800000002"), three = rider("13800000003");
		store.follow(two.id, me.id);
		store.follow(three.id, me.id);
		login(me.phone, "123456");
		MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
		View list = MessageActivity.getListView(a);
		waitFor("both follow messages", () -> listItems(list).stream().filter(o -> o instanceof Notice).count() == 2);
		Notice first = (Notice) listItems(list).stream().filter(o -> o instanceof Notice).findFirst().get();
		assertEquals(three.name, first.user.name);
		assertEquals(0, first.is_read);

		a.findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnright).performClick();
		waitFor("the reloaded list read", () -> listItems(list).stream()
				.filter(o -> o instanceof Notice).allMatch(o -> ((Notice) o).is_read == 1) && !listItems(list).isEmpty());

		rowOf(list, o -> o instanceof Notice).performLongClick();
		clickDialogButton(android.R.id.button1);
		waitFor("one message left", () -> listItems(list).stream().filter(o -> o instanceof Notice).count() == 1);
	}

	@Test
	public void d5_inboxMarkAllReadOpenAndDelete() {
		Store.User me = rider("13800000001");
		Store.Message older = store.notify(me.id, 0, 0, "系统公告", "欢迎加入", "");
		Store.Message newer = store.notify(me.id, 0, 0, "活动通知", "周末一起骑行", "");
		login("13800000001", "123456");
		ListActivity a = Robolectric.buildActivity(ListActivity.class).setup().get();
		View list = ListActivity.getListView(a);
		waitFor("the two messages", () -> listItems(list).stream().filter(o -> o instanceof Notification2).count() == 2);
		assertEquals("活动通知", ((Notification2) listItems(list).stream().filter(o -> o instanceof Notification2)
				.findFirst().get()).title);

		a.findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnright).performClick();
		waitFor("all read on the server", () -> older.is_read == 1 && newer.is_read == 1);
		waitFor("the reloaded list read", () -> listItems(list).stream().filter(o -> o instanceof Notification2)
				.allMatch(o -> ((Notification2) o).is_read == 1) && !listItems(list).isEmpty());

		rowOf(list, o -> o instanceof Notification2).performClick();
		assertEquals(DetailActivity.class.getName(), startedClass(a));

		rowOf(list, o -> o instanceof Notification2).performLongClick();
		clickDialogButton(android.R.id.button1);
		waitFor("one message left", () -> listItems(list).stream().filter(o -> o instanceof Notification2).count() == 1);
		assertEquals("系统公告", ((Notification2) listItems(list).stream().filter(o -> o instanceof Notification2)
				.findFirst().get()).title);
	}

	private DetailActivity detail(String id) {
		Intent i = new Intent(Application.getInstance(), DetailActivity.class);
		i.putExtra("id", id);
		return Robolectric.buildActivity(DetailActivity.class, i).setup().get();
	}

	@Test
	public void d6_messageDetailIsReadAndOpensItsSubject() {
		Store.User me = rider("13800000001");
		Store.Strategy guide = store.addStrategy(me.id, null, "010", 0, "洱海边的三天骑行", "苍山脚下");
		Store.Message m = store.notify(me.id, 1, 0, "收到收藏", "有人收藏了你的攻略", guide.id);
		login("13800000001", "123456");
		DetailActivity a = detail(m.id);
		TextView content = (TextView) a.findViewById(R.id.tvcontent);
		waitFor("the message text", () -> "有人收藏了你的攻略".equals(content.getText().toString()));
		assertEquals("收到收藏", ((TextView) a.findViewById(R.id.tvtitle)).getText().toString());
		// a guide's message (type 1) names its subtype on the type line
		assertEquals("收藏", ((TextView) a.findViewById(R.id.tvtype)).getText().toString());
		waitFor("the read mark on the server", () -> m.is_read == 1);
		assertEquals(View.GONE, a.findViewById(R.id.btnaccept).getVisibility());

		a.findViewById(R.id.rlcontent).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.strategy.DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(guide.id, next.getStringExtra("id"));
	}

	@Test
	public void d6_unknownMessageShowsTheServersError() {
		login("13800000001", "123456");
		DetailActivity a = detail("no-such-message");
		waitFor("the error toast", () -> "消息不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((TextView) a.findViewById(R.id.tvtitle)).getText().toString());
	}

	@Test
	public void d7_acceptATeamInvitation() {
		Store.User me = rider("13800000001"), captain = rider("13800000002");
		Store.Team team = store.addTeam(captain.id, "大理骑行队");
		Store.Message invite = store.notify(me.id, 4, 1, "车队邀请", captain.name + " 邀请你加入车队", team.id);
		invite.fromId = captain.id;
		invite.teamId = team.id;
		invite.action = 0;
		login("13800000001", "123456");
		DetailActivity a = detail(invite.id);
		View accept = a.findViewById(R.id.btnaccept);
		waitFor("the answer buttons", () -> accept.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnrefuse).getVisibility());
		accept.performClick();
		waitFor("the membership", () -> team.members.containsKey(me.id));
		assertEquals(1, invite.action);
		waitFor("the buttons replaced by the answer", () -> accept.getVisibility() == View.GONE
				&& a.findViewById(R.id.tvaction).getVisibility() == View.VISIBLE);
	}

	@Test
	public void d7_refuseAJoinRequestWithAReason() {
		Store.User captain = rider("13800000001"), applicant = rider("13800000002");
		Store.Team team = store.addTeam(captain.id, "大理骑行队");
		Store.Message request = store.notify(captain.id, 4, 0, "入队申请", applicant.name + " 申请加入", applicant.id);
		request.fromId = applicant.id;
		request.teamId = team.id;
		request.action = 0;
		login("13800000001", "123456");
		DetailActivity a = detail(request.id);
		View refuse = a.findViewById(R.id.btnrefuse);
		waitFor("the answer buttons", () -> refuse.getVisibility() == View.VISIBLE);
		refuse.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.tvcontent)).setText("人满了");
		dialog.findViewById(R.id.btnok).performClick();
		waitFor("the refusal", () -> request.action == 2);
		assertFalse(team.members.containsKey(applicant.id));
	}

	@Test
	public void d3_contributionRankingOfFollowedRiders() {
		Store.User top = rider("13800000001");
		store.follow(rider("13800000003").id, rider("13800000002").id);
		login("13800000002", "123456");
		FollowedRankingActivity a = Robolectric.buildActivity(FollowedRankingActivity.class).setup().get();
		View all = FollowedRankingActivity.getRankingList(a);
		waitFor("the all-time ranking", () -> listItems(all).stream().anyMatch(o -> o instanceof unnamed.FollowedUserInfo));
		unnamed.FollowedUserInfo first = (unnamed.FollowedUserInfo) listItems(all).stream()
				.filter(o -> o instanceof unnamed.FollowedUserInfo).findFirst().get();
		assertEquals(1, first.rank);
		assertEquals(top.name, first.user.name);
		assertEquals(2, first.followed);

		a.findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnright).performClick();
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals(com.evnenor.travel.activity.WebViewActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(unnamed.ServerUrls.scoreRulePageUrl, help.getStringExtra("url"));
	}
}
