package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.activity.UriActivity;
import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.strategy.CommentActivity;
import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.activity.strategy.SearchActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import stub.server.Store;
import unnamed.Comment;
import unnamed.StrategyItem2;
import unnamed.UserSession;

/** Jobs E2–E13 and A8: finding, reading and reacting to guides. */
public class GuideTest extends TestSupport {

	private static final String AUTHOR = "13800000001";
	private static final String READER = "13800000002";

	private Store.Strategy guide(String title, String text) {
		return store.addStrategy(store.userByPhone(AUTHOR).id, null, "010", 0, title, text);
	}

	private static DetailActivity openDetail(String id) {
		Intent i = new Intent(Application.getInstance(), DetailActivity.class);
		i.putExtra("id", id);
		DetailActivity d = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
		waitFor("the guide to load", () -> DetailActivity.getStrategy(d).url_1 != null);
		return d;
	}

	private static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Store.Comment> comments() {
		return (Map<String, Store.Comment>) ReflectionHelpers.getField(store, "comments");
	}

	private static List<String> titles(View list) {
		return listItems(list).stream().filter(o -> o instanceof StrategyItem2).map(o -> ((StrategyItem2) o).title)
				.collect(Collectors.toList());
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// E4: the guide page comes from url_1, which the server serves; the page's JS reaches the screen as "moto"
	@Test
	public void e4ReadAGuide() throws Exception {
		Store.Strategy s = guide("洱海边的三天骑行", "苍山脚下的环海路");
		long visits = s.visit;
		DetailActivity d = openDetail(s.id);
		StrategyItem2 shown = DetailActivity.getStrategy(d);
		assertEquals("洱海边的三天骑行", shown.title);
		assertEquals(store.userByPhone(AUTHOR).name, ((TextView) d.findViewById(R.id.tvusername)).getText().toString());
		com.evnenor.travel.widget.WebView page = DetailActivity.getWebView(d).getInnerWebView();
		assertEquals(shown.url_1, shadowOf(page).getLastLoadedUrl());
		assertTrue(fetch(shown.url_1).contains("苍山脚下的环海路"));
		assertSame(d, shadowOf(page).getJavascriptInterface("moto"));
		assertEquals(visits + 1, store.strategy(s.id).visit);

		// the page's links: another guide, more comments
		d.jsCallStrategyClicked(s.id);
		assertEquals(DetailActivity.class.getName(), startedClass(d));
		d.jsCallMoreComment(s.id);
		Intent comments = shadowOf(d).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals(s.id, comments.getStringExtra("id"));
	}

	// E4 error paths: no id closes the screen; a deleted guide shows the server's message
	@Test
	public void e4MissingOrDeletedGuide() {
		DetailActivity none = Robolectric.buildActivity(DetailActivity.class,
				new Intent(Application.getInstance(), DetailActivity.class)).setup().get();
		assertTrue(none.isFinishing());

		Store.Strategy s = guide("将被删除", "x");
		store.strategy(s.id).deleted = true;
		Intent i = new Intent(Application.getInstance(), DetailActivity.class);
		i.putExtra("id", s.id);
		DetailActivity d = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
		waitFor("the server's refusal", () -> ShadowDialog.getLatestDialog() != null);
		Dialog refusal = ShadowDialog.getLatestDialog();
		assertEquals("该内容已被删除", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
		refusal.findViewById(android.R.id.button1).performClick();
		assertTrue(d.isFinishing());
	}

	// E2: search by typed text
	@Test
	public void e2SearchByText() {
		guide("川藏线骑行", "理塘");
		guide("海南环岛", "三亚");
		moment(store.userByPhone(AUTHOR).id, "010", "川藏线上的一张照片", 1);
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		EditText kw = SearchActivity.getKeywordInput(a);

		kw.setText("   ");
		kw.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		assertNotNull(toast());
		assertTrue(titles(list).isEmpty());

		kw.setText("川藏");
		kw.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		waitFor("the hit", () -> titles(list).contains("川藏线骑行"));
		assertFalse(titles(list).contains("海南环岛"));
		assertNotNull(rowShowing(list, "川藏线上的一张照片"));
	}

	// E2: search by voice (the recognizer hears the queued text while the speaker button is held)
	@Test
	public void e2SearchByVoiceAndPresetKeyword() {
		guide("川藏线骑行", "理塘");
		guide("海南环岛", "三亚");
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		com.iflytek.cloud.SpeechRecognizer.queueText("海南");
		View speaker = RecognizeView.getSpeakerButton(SearchActivity.getSpeechView(a));
		long t = SystemClock.uptimeMillis();
		speaker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		advance(500);
		speaker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));
		TextView heard = RecognizeView.getKeywordView(SearchActivity.getSpeechView(a));
		waitFor("the recognizer's text", () -> "海南".equals(heard.getTag()));
		// the heard text stays shown a second before it is searched
		advance(1500);
		waitFor("the spoken keyword", () -> SearchActivity.getKeywordInput(a).getText().toString().contains("海南"));
		waitFor("the hit", () -> titles(list).contains("海南环岛"));
		assertFalse(titles(list).contains("川藏线骑行"));

		Intent i = new Intent(Application.getInstance(), SearchActivity.class);
		i.putExtra("keyword", "理塘");
		SearchActivity preset = Robolectric.buildActivity(SearchActivity.class, i).setup().get();
		waitFor("the preset search", () -> titles(preset.findViewById(R.id.lstdata)).contains("川藏线骑行"));
	}

	// A8: evnenor://strategy?id= opens the guide; other links just close
	@Test
	public void a8DeepLinkOpensTheGuide() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("evnenor://strategy?id=42"));
		UriActivity a = Robolectric.buildActivity(UriActivity.class, link).setup().get();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("42", next.getStringExtra("id"));
		assertTrue(a.isFinishing());

		UriActivity noId = Robolectric.buildActivity(UriActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("evnenor://strategy"))).setup().get();
		assertNull(shadowOf(noId).getNextStartedActivity());
		assertTrue(noId.isFinishing());
	}

	// E5: favourite and unfavourite (guests are sent to login)
	@Test
	public void e5FavouriteAGuide() {
		Store.Strategy s = guide("收藏我", "x");
		DetailActivity guest = openDetail(s.id);
		guest.findViewById(R.id.tvfav).performClick();
		assertEquals(LoginActivity.class.getName(), startedClass(guest));

		login(READER, "123456");
		String me = UserSession.get().userid;
		DetailActivity d = openDetail(s.id);
		d.findViewById(R.id.tvfav).performClick();
		waitFor("the favourite", () -> store.strategy(s.id).favs.containsKey(me));
		waitFor("the icon", () -> DetailActivity.getStrategy(d).isfav == 1);
		d.findViewById(R.id.tvfav).performClick();
		// removing asks first
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		waitFor("the unfavourite", () -> !store.strategy(s.id).favs.containsKey(me));
		waitFor("the icon", () -> DetailActivity.getStrategy(d).isfav == 0);
	}

	// E6: like and unlike
	@Test
	public void e6LikeAGuide() {
		Store.Strategy s = guide("赞我", "x");
		login(READER, "123456");
		String me = UserSession.get().userid;
		DetailActivity d = openDetail(s.id);
		TextView praise = (TextView) d.findViewById(R.id.tvpraise);
		assertEquals("0", praise.getText().toString());
		praise.performClick();
		waitFor("the like", () -> store.strategy(s.id).praises.containsKey(me));
		waitFor("the count", () -> "1".equals(praise.getText().toString()));
		praise.performClick();
		waitFor("the unlike", () -> !store.strategy(s.id).praises.containsKey(me));
		waitFor("the count", () -> "0".equals(praise.getText().toString()));
	}

	private CommentActivity openComments(String id) {
		Intent i = new Intent(Application.getInstance(), CommentActivity.class);
		i.putExtra("id", id);
		return Robolectric.buildActivity(CommentActivity.class, i).setup().get();
	}

	private static List<Comment> shownComments(CommentActivity a) {
		return listItems(a.lstdata).stream().filter(o -> o instanceof Comment).map(o -> (Comment) o)
				.collect(Collectors.toList());
	}

	// E8: read, post, reply to and delete own comments
	@Test
	public void e8Comments() {
		Store.Strategy s = guide("评论我", "x");
		login(READER, "123456");
		String me = UserSession.get().userid;
		CommentActivity a = openComments(s.id);
		EditText content = CommentActivity.getContentEditText(a);

		a.findViewById(R.id.btnsend).performClick();
		assertNotNull(toast());
		assertTrue(comments().isEmpty());

		content.setText("路况很好");
		a.findViewById(R.id.btnsend).performClick();
		waitFor("the comment on the server", () -> comments().size() == 1);
		waitFor("the comment in the list", () -> shownComments(a).stream().anyMatch(c -> "路况很好".equals(c.content)));
		Store.Comment first = comments().values().iterator().next();
		assertEquals(me, first.userId);

		// the author replies to it
		login(AUTHOR, "123456");
		CommentActivity b = openComments(s.id);
		waitFor("the comment", () -> shownComments(b).size() == 1);
		layOut(b.lstdata);
		// tapping a comment makes the next one a reply to it
		firstShown(b.lstdata, R.id.tvcontent).performClick();
		content = CommentActivity.getContentEditText(b);
		assertNotNull(content.getTag());
		content.setText("谢谢");
		b.findViewById(R.id.btnsend).performClick();
		waitFor("the reply", () -> comments().size() == 2);
		assertTrue(comments().values().stream().anyMatch(c -> "谢谢".equals(c.content) && me.equals(c.replyUserId)));

		// the reader deletes their own comment after confirming
		login(READER, "123456");
		CommentActivity c = openComments(s.id);
		waitFor("both comments", () -> shownComments(c).size() == 2);
		layOut(c.lstdata);
		View delete = firstShown(c.lstdata, R.id.tvdelete);
		assertNotNull(delete);
		delete.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(android.R.id.button1).performClick();
		waitFor("the deletion", () -> comments().size() == 1);
		assertFalse(comments().containsKey(first.id));
	}

	/** The first list under root that holds a guide with this title. */
	private static android.widget.AdapterView<?> listOf(View root, String title) {
		if (root instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) root).getAdapter() != null
				&& titles(root).contains(title)) {
			return (android.widget.AdapterView<?>) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				android.widget.AdapterView<?> v = listOf(g.getChildAt(i), title);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	private static void layOut(View list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 3000);
	}

	/** The first shown view with this id under root (list rows are created once laid out). */
	private static View firstShown(View root, int id) {
		if (root.getId() == id && root.getVisibility() == View.VISIBLE) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = firstShown(g.getChildAt(i), id);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	// E9: like and unlike a comment from the comment list
	@Test
	public void e9LikeAComment() {
		Store.Strategy s = guide("评论点赞", "x");
		login(AUTHOR, "123456");
		CommentActivity own = openComments(s.id);
		CommentActivity.getContentEditText(own).setText("欢迎来骑");
		own.findViewById(R.id.btnsend).performClick();
		waitFor("the comment", () -> comments().size() == 1);
		Store.Comment k = comments().values().iterator().next();

		login(READER, "123456");
		String me = UserSession.get().userid;
		CommentActivity a = openComments(s.id);
		waitFor("the comment", () -> shownComments(a).size() == 1);
		layOut(a.lstdata);
		TextView praise = (TextView) firstShown(a.lstdata, R.id.tvpraise);
		praise.performClick();
		waitFor("the like", () -> k.praises.contains(me));
		waitFor("the count", () -> shownComments(a).get(0).praise == 1 && shownComments(a).get(0).ispraise == 1);
		layOut(a.lstdata);
		firstShown(a.lstdata, R.id.tvpraise).performClick();
		waitFor("the unlike", () -> !k.praises.contains(me));
	}

	// E7: who liked a guide
	@Test
	public void e7WhoLikedAGuide() {
		Store.Strategy s = guide("谁赞了", "x");
		s.praises.put(store.userByPhone(READER).id, System.currentTimeMillis());
		login(AUTHOR, "123456");
		Intent i = new Intent(Application.getInstance(), com.evnenor.travel.app.activity.strategy.PraiseActivity.class);
		i.putExtra("id", s.id);
		Activity a = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.PraiseActivity.class, i).setup().get();
		waitFor("the rider who liked it", () -> listItems(a.findViewById(R.id.lstdata)).stream().anyMatch(o -> o != null));

		Activity none = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.PraiseActivity.class).setup().get();
		assertTrue(none.isFinishing());
	}

	// E3: guides of one city
	@Test
	public void e3GuidesOfACity() {
		guide("北京出发去坝上", "x");
		moment(store.userByPhone(AUTHOR).id, "010", "后海的一张照片", 1);
		store.addStrategy(store.userByPhone(AUTHOR).id, null, "0871", 0, "昆明周边", "x");
		unnamed.City city = new unnamed.City();
		city.code = "010";
		city.name = "北京";
		Intent i = new Intent(Application.getInstance(), com.evnenor.travel.app.activity.strategy.CityActivity.class);
		i.putExtra("entity", city);
		Activity a = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.CityActivity.class, i).setup().get();
		assertNotNull(findText(a.getWindow().getDecorView(), "北京"));
		View list = a.findViewById(R.id.lstdata);
		waitFor("the city's guide", () -> titles(list).contains("北京出发去坝上"));
		assertFalse(titles(list).contains("昆明周边"));
		assertNotNull(rowShowing(list, "后海的一张照片"));

		unnamed.City noCode = new unnamed.City();
		Intent bad = new Intent(Application.getInstance(), com.evnenor.travel.app.activity.strategy.CityActivity.class);
		bad.putExtra("entity", noCode);
		assertTrue(Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.CityActivity.class, bad).setup().get().isFinishing());
	}

	// E10: report a guide from the detail's "more" menu
	@Test
	public void e10ReportAGuide() {
		Store.Strategy s = guide("举报我", "x");
		login(READER, "123456");
		DetailActivity d = openDetail(s.id);
		d.findViewById(R.id.titlebar_btnright).performClick();
		unnamed.DetailMenuPopup.getInstance().getContentView().findViewById(R.id.btnimpeach).performClick();
		Intent report = shadowOf(d).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.strategy.ImpeachActivity.class.getName(), report.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.ImpeachActivity.class, report).setup().get();

		a.findViewById(R.id.btnaction).performClick();
		assertEquals(a.getString(R.string.strategy_impeach_hint), toast());
		assertTrue(store.records("impeach").isEmpty());

		((EditText) a.findViewById(R.id.tvcontent)).setText("内容抄袭");
		a.findViewById(R.id.btnaction).performClick();
		waitFor("the report", () -> store.records("impeach").size() == 1);
		assertEquals(s.id, store.records("impeach").get(0).get("strategyid").getAsString());
		assertEquals("内容抄袭", store.records("impeach").get(0).get("content").getAsString());
		waitFor("the server's answer", () -> "举报已提交，我们会尽快处理".equals(toast()));
	}

	// E11: share to WeChat (the stand-in reports done), which the server counts
	@Test
	public void e11ShareAGuide() {
		Store.Strategy s = guide("分享我", "x");
		login(READER, "123456");
		DetailActivity d = openDetail(s.id);
		d.findViewById(R.id.tvshare).performClick();
		Intent share = shadowOf(d).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.strategy.ShareActivity.class.getName(), share.getComponent().getClassName());
		Activity a = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.ShareActivity.class, share).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.llline2).getVisibility());
		a.findViewById(R.id.btnwechat).performClick();
		waitFor("the share to be counted", () -> store.strategy(s.id).shares.contains(UserSession.get().userid));
		// the server's answer (with the points it gave) is shown, and the panel closes
		waitFor("the server's answer", () -> "分享成功 +2积分".equals(toast()));
		assertTrue(a.isFinishing());
	}

	private Activity openCost(DetailActivity d, int type) {
		d.jsCallCostClicked(DetailActivity.getStrategy(d).id, type);
		Intent cost = shadowOf(d).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.strategy.CostActivity.class.getName(), cost.getComponent().getClassName());
		return Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.CostActivity.class, cost).setup().get();
	}

	// E12: a coin tip moves coins from the reader to the author
	@Test
	public void e12TipWithCoins() {
		Store.Strategy s = guide("打赏我", "x");
		Store.User author = store.userByPhone(AUTHOR);
		Store.User reader = store.userByPhone(READER);
		store.addMoney(reader.id, 500, "充值");
		long authorBefore = author.money;
		login(READER, "123456");
		DetailActivity d = openDetail(s.id);
		Activity cost = openCost(d, 1);

		cost.findViewById(R.id.btnaction).performClick();
		assertEquals(cost.getString(R.string.strategy_cost_mb_input_empty), toast());
		EditText other = cost.findViewById(R.id.tvother);
		other.setText("-");
		cost.findViewById(R.id.btnaction).performClick();
		assertEquals(cost.getString(R.string.strategy_cost_mb_input_error), toast());
		other.setText("");

		cost.findViewById(R.id.chk3).performClick();
		cost.findViewById(R.id.btnaction).performClick();
		waitFor("the tip", () -> author.money == authorBefore + 300);
		assertEquals(200, reader.money);
		waitFor("the screen to close", cost::isFinishing);
		assertEquals("打赏成功", toast());
	}

	// E12: a coin tip above the balance is refused with code "3", which offers the wallet
	@Test
	public void e12LowBalanceOffersTheWallet() {
		Store.Strategy s = guide("打赏我", "x");
		login(READER, "123456");
		long before = store.userByPhone(READER).money;
		DetailActivity d = openDetail(s.id);
		Activity cost = openCost(d, 1);
		((EditText) cost.findViewById(R.id.tvother)).setText(String.valueOf(before + 1));
		cost.findViewById(R.id.btnaction).performClick();
		waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null);
		assertEquals("摩币余额不足", toast());
		assertEquals(before, store.userByPhone(READER).money);
		assertFalse(cost.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertEquals(com.evnenor.travel.app.activity.wallet.WalletActivity.class.getName(), startedClass(cost));

		// a guest asking for a coin tip is sent to login first
		UserSession.get().logout();
		d.jsCallCostClicked(s.id, 1);
		assertEquals(LoginActivity.class.getName(), startedClass(d));
	}

	// E12: a cash tip goes to the pay page; the Alipay stand-in answers unpaid, so the page stays
	@Test
	public void e12TipWithCash() {
		Store.Strategy s = guide("打赏我", "x");
		login(READER, "123456");
		DetailActivity d = openDetail(s.id);
		Activity cost = openCost(d, 0);
		cost.findViewById(R.id.chk2).performClick();
		cost.findViewById(R.id.btnaction).performClick();
		Intent pay = shadowOf(cost).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.strategy.CostPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(2.0, pay.getDoubleExtra("money", 0), 0.001);
		Activity payPage = Robolectric.buildActivity(com.evnenor.travel.app.activity.strategy.CostPayActivity.class, pay).setup().get();
		payPage.findViewById(R.id.btnalipay).performClick();
		waitFor("the order on the server", () -> store.records("order").size() == 1);
		com.google.gson.JsonObject order = store.records("order").get(0);
		assertEquals("alipay", order.get("channel").getAsString());
		assertEquals(s.id, order.get("strategyid").getAsString());
		assertEquals(2.0, order.get("rmb").getAsDouble(), 0.001);
		advance(4000);
		assertEquals("unpaid", store.records("order").get(0).get("status").getAsString());
		assertFalse(payPage.isFinishing());
	}

	// E13: the feed item's interest menu: "not interested" takes the guide out of the feed
	@Test
	public void e13NotInterested() {
		guide("不感兴趣的攻略", "x");
		login(READER, "123456");
		org.robolectric.android.controller.ActivityController<com.evnenor.travel.app.activity.MainActivity> home =
				Robolectric.buildActivity(com.evnenor.travel.app.activity.MainActivity.class).setup();
		com.evnenor.travel.app.activity.MainActivity main = home.get();
		View feed = main.findViewById(R.id.vwmain);
		waitFor("the guide in the feed", () -> titles(feed).contains("不感兴趣的攻略"));
		android.widget.AdapterView<?> list = listOf(feed, "不感兴趣的攻略");
		View row = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof StrategyItem2 && "不感兴趣的攻略".equals(((StrategyItem2) o).title)) {
				row = list.getAdapter().getView(i, null, list);
			}
		}
		row.findViewById(R.id.imginterest).performClick();
		unnamed.InterestMenu.getInstance().getContentView().findViewById(R.id.btnoff).performClick();
		assertFalse(titles(list).contains("不感兴趣的攻略"));
		// close the home screen, so that its window is not laid out again in the tests that follow
		home.pause().stop().destroy();
	}
}
