package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import com.evnenor.travel.widget.TitleBar;
import com.evnenor.travel.app.activity.strategy.publish.TitleActivity;
import com.evnenor.travel.app.activity.strategy.StatisticsActivity;
import com.evnenor.travel.app.activity.strategy.VisitLogActivity;
import com.evnenor.travel.app.activity.strategy.CostLogActivity;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;
import android.widget.EditText;
import android.view.ViewGroup;

import com.evnenor.travel.activity.AlbumActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.DetailActivity;
import com.evnenor.travel.app.activity.strategy.MyDetailActivity;
import com.evnenor.travel.app.activity.strategy.MyListActivity;
import com.evnenor.travel.app.activity.strategy.PreviewActivity;
import com.evnenor.travel.app.view.strategy.my.StrategyItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.os.SystemClock;
import android.view.MotionEvent;
import cn.sharesdk.framework.ShareSDK;
import com.evnenor.travel.app.activity.strategy.MergeActivity;
import com.evnenor.travel.app.activity.strategy.ShareActivity;
import com.evnenor.travel.app.activity.strategy.SharePictureActivity;
import com.evnenor.travel.app.activity.strategy.publish.BgmusicActivity;
import com.evnenor.travel.app.activity.strategy.publish.TextActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;
import com.evnenor.travel.widget.editor.RichEditor;
import unnamed.BgMusic;
import unnamed.TextAlignMenu;
import stub.server.Store;
import unnamed.AppPrefs;
import unnamed.Journal;
import unnamed.MoneyRecord;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.StrategyFeed;
import unnamed.StrategyItem2;

/** Writing, editing, previewing and publishing guides and moments (jobs F1–F10, F16–F19). */
public class WriteTest extends TestSupport {

	private Store.User me;

	@Before
	public void rider() {
		login("13800000001", "123456");
		me = store.userByPhone("13800000001");
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static String nextClass(Activity a) {
		Intent n = next(a);
		return n == null ? null : n.getComponent().getClassName();
	}

	/** A small JPEG in the app's cache, as the album would hand it back. */
	private static Uri picture(String name) throws Exception {
		File f = new File(Application.getInstance().getCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return Uri.fromFile(f);
	}

	private static Poi poi(double lat, double lng, String addr) {
		Poi p = new Poi(PoiCategory.other);
		p.lat = lat;
		p.lng = lng;
		p.addr = addr;
		return p;
	}

	private static <T extends View> T find(View root, Class<T> kind) {
		if (kind.isInstance(root)) {
			return kind.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T t = find(((ViewGroup) root).getChildAt(i), kind);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The row a list shows for its item at this position (as the list would build it on screen). */
	private static View row(View root, int position) {
		android.widget.AdapterView<?> list = find(root, android.widget.AdapterView.class);
		android.widget.ListView lv = (android.widget.ListView) list;
		int at = position + lv.getHeaderViewsCount();
		return lv.getAdapter().getView(at, null, lv);
	}

	private static boolean listed(View root, String title) {
		return listItems(root).stream().anyMatch(o -> o instanceof StrategyItem2 && title.equals(((StrategyItem2) o).title));
	}

	// F1: my guides and my favourites
	@Test
	public void myListShowsMyGuidesAndMyFavourites() {
		store.addStrategy(me.id, "1", "010", 0, "我的川西环线", "折多山");
		moment(me.id, "010", "我的一张照片", 1);
		Store.Strategy other = store.addStrategy(store.userByPhone("13800000002").id, "1", "010", 0, "别人的青海湖", "环湖");
		other.favs.put(me.id, System.currentTimeMillis());
		moment(store.userByPhone("13800000002").id, "010", "别人的一张照片", 1).favs.put(me.id, System.currentTimeMillis());
		MyListActivity list = Robolectric.buildActivity(MyListActivity.class).setup().get();
		waitFor("my guide in the list", () -> listed(list.uvtabcontainer, "我的川西环线"));
		assertFalse(listed(MyListActivity.getMyList(list), "别人的青海湖"));
		assertNotNull(rowShowing(MyListActivity.getMyList(list), "我的一张照片"));
		list.uvtabbar.selectTab(1);
		waitFor("the favourite", () -> listItems(MyListActivity.getFavList(list)).stream()
				.anyMatch(o -> o instanceof StrategyFeed && "别人的青海湖".equals(((StrategyFeed) o).strategy.title)));
		assertNotNull(rowShowing(MyListActivity.getFavList(list), "别人的一张照片"));
	}

	// F1: an empty list of mine ends in its footer
	@Test
	public void myEmptyListsShowTheirFooter() {
		store.addUserWithPassword("13900000009", "123456", "新骑手");
		login("13900000009", "123456");
		MyListActivity list = Robolectric.buildActivity(MyListActivity.class).setup().get();
		String end = str(R.string.widget_pulltorefresh_loadall_label);
		waitFor("my list's footer", () -> rowShowing(MyListActivity.getMyList(list), end) != null);
		list.uvtabbar.selectTab(1);
		waitFor("the favourites' footer", () -> rowShowing(MyListActivity.getFavList(list), end) != null);
	}

	// F2: delete a guide from my list (long press, delete, confirm)
	@Test
	public void deletingAGuideFromMyListRemovesItOnTheServer() {
		Store.Strategy mine = store.addStrategy(me.id, "1", "010", 0, "要删掉的攻略", "正文");
		MyListActivity list = Robolectric.buildActivity(MyListActivity.class).setup().get();
		waitFor("the guide", () -> listed(list.uvtabcontainer, "要删掉的攻略"));
		row(MyListActivity.getMyList(list), 0).performLongClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.btndelete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(android.R.id.button1).performClick();
		waitFor("the removal", () -> mine.deleted);
		waitFor("the row to go", () -> !listed(list.uvtabcontainer, "要删掉的攻略"));
	}

	/** The answer of a screen this one started for a result, as Android delivers it. */
	private static void answer(Activity a, int requestCode, Intent data) {
		ReflectionHelpers.callInstanceMethod(Activity.class, a, "onActivityResult",
				ClassParameter.from(int.class, requestCode), ClassParameter.from(int.class, Activity.RESULT_OK),
				ClassParameter.from(Intent.class, data));
		ShadowLooper.idleMainLooper();
	}

	// F4 + F5: write a new guide, preview it and publish it
	@Test
	public void writeANewGuidePreviewAndPublish() throws Exception {
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		waitFor("the album for the cover", () -> AlbumActivity.class.getName().equals(nextClass(add)));
		answer(add, 2001, new Intent().putStringArrayListExtra("albums", new ArrayList<>(Arrays.asList(picture("cover.jpg").toString()))));
		answer(add, 2009, new Intent().putExtra("text", "滇藏线十日"));
		answer(add, 1007, new Intent().putExtra("entity", poi(25.6, 100.2, "大理古城")));
		answer(add, 1008, new Intent().putExtra("entity", poi(29.65, 91.1, "拉萨")));
		answer(add, 2012, new Intent().putExtra("text", "第一天从大理出发"));
		Journal draft = AddActivity.getDraft(add);
		assertEquals("滇藏线十日", draft.title);
		assertEquals(2, draft.paragraphs.size());
		assertEquals("滇藏线十日", AppPrefs.getPublishDraft().title);

		AddActivity.getFooterView(add).findViewById(R.id.btnaction).performClick();
		Intent[] toPreview = new Intent[1];
		waitFor("the preview", () -> (toPreview[0] = next(add)) != null);
		assertEquals(PreviewActivity.class.getName(), toPreview[0].getComponent().getClassName());
		Journal sent = (Journal) toPreview[0].getSerializableExtra("entity");
		assertTrue(sent.cover, sent.cover.startsWith("http"));
		assertTrue(sent.paragraphs.get(1).picture, sent.paragraphs.get(1).picture.startsWith("http"));
		assertFalse(sent.previd.isEmpty());

		// F5: pick the second template, then publish
		PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, toPreview[0]).setup().get();
		advance(1000);
		// a guide linked in the page opens in the guide screen
		preview.jsCallStrategyClicked("1");
		assertEquals(DetailActivity.class.getName(), nextClass(preview));
		preview.findViewById(R.id.imgtemplate).performClick();
		waitFor("the template picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog picker = ShadowDialog.getLatestDialog();
		((ViewGroup) picker.findViewById(R.id.lltemplate)).getChildAt(1).performClick();
		picker.findViewById(R.id.btnok).performClick();
		preview.findViewById(R.id.btnpublish).performClick();
		Intent[] toDetail = new Intent[1];
		waitFor("the published guide", () -> (toDetail[0] = next(preview)) != null);
		assertEquals(MyDetailActivity.class.getName(), toDetail[0].getComponent().getClassName());
		Store.Strategy published = store.strategy(toDetail[0].getStringExtra("id"));
		assertEquals("滇藏线十日", published.title);
		assertEquals(1, published.show);
		assertEquals("2", published.templateid);
		assertEquals(me.id, published.ownerId);
		assertTrue(preview.isFinishing());
		assertNull(AppPrefs.getPublishDraft());
	}

	// F4: the editor checks the required parts in order before generating a preview
	@Test
	public void publishingWithoutTitleOrRouteIsRefused() throws Exception {
		AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
		waitFor("the album for the cover", () -> AlbumActivity.class.getName().equals(nextClass(add)));
		View publish = AddActivity.getFooterView(add).findViewById(R.id.btnaction);
		publish.performClick();
		assertEquals(add.getString(R.string.verifyinput_plsinput, add.getString(R.string.strategy_title)), ShadowToast.getTextOfLatestToast());
		answer(add, 2009, new Intent().putExtra("text", "没有封面"));
		publish.performClick();
		assertEquals(add.getString(R.string.strategy_cover_isempty), ShadowToast.getTextOfLatestToast());
		answer(add, 2011, new Intent().putStringArrayListExtra("albums", new ArrayList<>(Arrays.asList(picture("c.jpg").toString()))));
		publish.performClick();
		assertEquals(add.getString(R.string.strategy_plsselect_startpoint), ShadowToast.getTextOfLatestToast());
		answer(add, 1007, new Intent().putExtra("entity", poi(25.6, 100.2, "大理古城")));
		answer(add, 1008, new Intent().putExtra("entity", poi(29.65, 91.1, "拉萨")));
		publish.performClick();
		assertEquals(add.getString(R.string.strategy_paragraph_isempty), ShadowToast.getTextOfLatestToast());
		assertNull(next(add));
		// the draft is kept: a new editor offers it back
		AddActivity again = Robolectric.buildActivity(AddActivity.class).setup().get();
		waitFor("the draft offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertEquals("没有封面", AddActivity.getDraft(again).title);
		assertEquals("拉萨", AddActivity.getDraft(again).to.addr);
	}

	// F6: post a moment with only a title; the app finds the city from the device's location
	@Test
	public void postAMomentOpensItsDetail() {
		long before = me.score;
		MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
		((EditText) moments.findViewById(R.id.tvtitle)).setText("今天骑到了洱海边");
		moments.findViewById(R.id.btnaction).performClick();
		Intent[] toDetail = new Intent[1];
		waitFor("the moment's detail", () -> (toDetail[0] = next(moments)) != null);
		assertEquals(MyDetailActivity.class.getName(), toDetail[0].getComponent().getClassName());
		Store.Strategy moment = store.strategy(toDetail[0].getStringExtra("id"));
		assertEquals(1, moment.type);
		assertEquals("今天骑到了洱海边", moment.title);
		assertEquals(before + 5, me.score);
		assertTrue(moments.isFinishing());
	}

	// F6: an empty moment is refused
	@Test
	public void anEmptyMomentIsRefused() {
		MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
		moments.findViewById(R.id.btnaction).performClick();
		assertEquals(moments.getString(R.string.moments_atleast_inputone), ShadowToast.getTextOfLatestToast());
		assertNull(next(moments));
	}

	// F6: the privacy choices exclude each other: a finger on a choice checks it and unchecks the others
	@Test
	public void privacyChoicesExcludeEachOther() {
		MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class).setup().get();
		moments.findViewById(R.id.tvmore).performClick();
		ShadowLooper.idleMainLooper();
		int[] ids = { R.id.rbsecurity0, R.id.rbsecurity1, R.id.rbsecurity2 };
		for (int tapped : new int[] { 1, 0, 2 }) {
			tap(moments, moments.findViewById(ids[tapped]));
			for (int i = 0; i < ids.length; i++) {
				assertEquals("choice " + i + " after a tap on " + tapped, i == tapped,
						((android.widget.CompoundButton) moments.findViewById(ids[i])).isChecked());
			}
		}
	}

	/** A finger's tap on the middle of the view, dispatched to the window as the screen would. */
	private static void tap(Activity a, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		View window = a.getWindow().getDecorView();
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper();
	}

	// F9: edit the guide title
	@Test
	public void titleScreenHandsBackTheTypedTitleAndRefusesAnEmptyOne() {
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, new Intent().putExtra("text", "")).setup().get();
		EditText input = (EditText) title.findViewById(R.id.tvcontent);
		TitleBar bar = (TitleBar) title.findViewById(R.id.titlebar);
		clickRight(bar);
		assertEquals(title.getString(R.string.verifyinput_plsinput, title.getString(R.string.strategy_title_hint)), ShadowToast.getTextOfLatestToast());
		assertFalse(title.isFinishing());
		input.setText("川藏南线");
		clickRight(bar);
		assertEquals(Activity.RESULT_OK, shadowOf(title).getResultCode());
		assertEquals("川藏南线", shadowOf(title).getResultIntent().getStringExtra("text"));
		assertTrue(title.isFinishing());
	}

	private static void clickRight(TitleBar bar) {
		View right = (View) ReflectionHelpers.getField(bar, "rightText");
		right.performClick();
	}

	// F3: my published guide switches template
	@Test
	public void myDetailSwitchesTheTemplate() {
		Store.Strategy mine = store.addStrategy(me.id, "1", "010", 0, "换个模板", "正文");
		MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		advance(1000);
		waitFor("the detail", () -> !String.valueOf(((android.widget.TextView) detail.findViewById(R.id.titlebar_tvtitle)).getText()).isEmpty());
		detail.findViewById(R.id.imgtemplate).performClick();
		waitFor("the template picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog picker = ShadowDialog.getLatestDialog();
		((ViewGroup) picker.findViewById(R.id.lltemplate)).getChildAt(2).performClick();
		picker.findViewById(R.id.btnok).performClick();
		waitFor("the new template", () -> "3".equals(mine.templateid));
	}

	// F16 + F17 + F18: tips, visitors and statistics of my guide
	@Test
	public void costLogVisitLogAndStatisticsOfMyGuide() {
		Store.Strategy mine = store.addStrategy(me.id, "1", "010", 0, "有人打赏", "正文");
		Store.User rider2 = store.userByPhone("13800000002");
		Store.MoneyRecord tip = new Store.MoneyRecord();
		tip.id = "tip1";
		tip.ownerId = me.id;
		tip.fromId = rider2.id;
		tip.strategyId = mine.id;
		tip.money = 5;
		tip.time = System.currentTimeMillis();
		((java.util.List<Store.MoneyRecord>) ReflectionHelpers.getField(store, "moneyRecords")).add(tip);
		mine.visitors.put(rider2.id, System.currentTimeMillis());

		CostLogActivity costs = Robolectric.buildActivity(CostLogActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		waitFor("the tip", () -> listItems(costs.getWindow().getDecorView()).stream().anyMatch(o -> o instanceof MoneyRecord));
		VisitLogActivity visits = Robolectric.buildActivity(VisitLogActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		waitFor("the visitor", () -> listItems(visits.getWindow().getDecorView()).stream().anyMatch(o -> o != null));
		StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		android.webkit.WebView web = find(stats.getWindow().getDecorView(), android.webkit.WebView.class);
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains(mine.id));
	}

	// F7: merge two of my guides into a new one (my list, long press, merge); the editor holds both
	@Test
	public void f7MergeTwoGuidesOpensTheEditor() {
		store.addStrategy(me.id, "1", "010", 0, "第一段", "正文一");
		store.addStrategy(me.id, "1", "010", 0, "第二段", "正文二");
		MyListActivity list = Robolectric.buildActivity(MyListActivity.class).setup().get();
		waitFor("both guides", () -> listed(list.uvtabcontainer, "第一段") && listed(list.uvtabcontainer, "第二段"));
		row(MyListActivity.getMyList(list), 0).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnmerge).performClick();
		Intent toMerge = next(list);
		MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, toMerge).setup().get();
		ArrayList<StrategyItem2> items = (ArrayList<StrategyItem2>) toMerge.getSerializableExtra("entity");
		String own = toMerge.getStringExtra("id");
		int other = items.get(0).id.equals(own) ? 1 : 0;
		row(merge.getWindow().getDecorView(), other).performClick();
		clickRight((TitleBar) merge.findViewById(R.id.titlebar));
		Intent toAdd = next(merge);
		assertEquals(AddActivity.class.getName(), toAdd.getComponent().getClassName());
		assertEquals(AddActivity.ActionType.merge.ordinal(), toAdd.getIntExtra("actiontype", -1));
		ArrayList<StrategyItem2> picked = (ArrayList<StrategyItem2>) toAdd.getSerializableExtra("entity");
		assertEquals(2, picked.size());
		assertTrue(merge.isFinishing());
		// the editor opens one new draft: the first guide's title, the paragraphs of both in the order picked
		AddActivity add = Robolectric.buildActivity(AddActivity.class, toAdd).setup().get();
		waitFor("the merged draft", () -> AddActivity.getDraft(add) != null && AddActivity.getDraft(add).paragraphs.size() == 2);
		Journal draft = AddActivity.getDraft(add);
		assertEquals(picked.get(0).title, draft.title);
		assertTrue(draft.isNew());
		String first = picked.get(0).title.equals("第一段") ? "正文一" : "正文二";
		assertEquals(first, draft.paragraphs.get(0).text);
		assertNotEquals(first, draft.paragraphs.get(1).text);
	}

	// F7 from a guide's own screen: 更多 -> 合并 opens the merge list of my guides with this one ticked
	@Test
	public void f7MergeFromMyGuidesOwnScreenTicksIt() {
		Store.Strategy mine = store.addStrategy(me.id, "1", "010", 0, "第一段", "正文一");
		store.addStrategy(me.id, "1", "010", 0, "第二段", "正文二");
		ReflectionHelpers.setStaticField(unnamed.StrategyDetailMenu.class, "instance", null);
		MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		advance(1000);
		waitFor("the detail", () -> !String.valueOf(((android.widget.TextView) detail.findViewById(R.id.titlebar_tvtitle)).getText()).isEmpty());
		detail.findViewById(R.id.titlebar_btnright).performClick();
		unnamed.StrategyDetailMenu.getInstance().getContentView().findViewById(R.id.btnmerge).performClick();
		Intent[] toMerge = new Intent[1];
		waitFor("the merge list", () -> (toMerge[0] = next(detail)) != null);
		MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, toMerge[0]).setup().get();
		ArrayList<StrategyItem2> items = (ArrayList<StrategyItem2>) toMerge[0].getSerializableExtra("entity");
		int ticked = 0;
		for (int i = 0; i < items.size(); i++) {
			android.widget.CheckBox tick = (android.widget.CheckBox) row(merge.getWindow().getDecorView(), i).findViewById(R.id.chkselect);
			assertEquals(items.get(i).id.equals(mine.id), tick.isChecked());
			ticked += tick.isChecked() ? 1 : 0;
		}
		assertEquals(1, ticked);
		assertTrue(items.size() >= 2);
	}

	private static void speak(RecognizeView speech, String words) {
		com.iflytek.cloud.SpeechRecognizer.queueText(words);
		View speaker = RecognizeView.getSpeakerButton(speech);
		long t = SystemClock.uptimeMillis();
		speaker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		advance(500);
		speaker.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5, 5, 0));
		advance(1500);
	}

	// F8: paragraph text: bold, italic, underline and size apply to what follows, align wraps it, undo/redo step back and forth
	@Test
	public void f8TextEditorFormatsAndHandsBackTheHtml() {
		TextActivity text = Robolectric.buildActivity(TextActivity.class, new Intent().putExtra("text", "第一天")).setup().get();
		RichEditor editor = TextActivity.getEditor(text);
		for (int id : new int[] { R.id.imgb, R.id.imgi, R.id.imgu, R.id.imgplus }) {
			text.findViewById(id).performClick();
		}
		assertEquals("document.execCommand('fontSize', false, '4');", shadowOf(editor).getLastEvaluatedJavascript());
		speak(TextActivity.getSpeechView(text), "出发");
		String formatted = "第一天<b><i><u><font size=\"4\">出发</font></u></i></b>";
		assertEquals(formatted, editor.getHtml());
		text.findViewById(R.id.imgalign).performClick();
		TextAlignMenu.getInstance().getContentView().findViewById(R.id.imgcenter).performClick();
		String centred = "<div style=\"text-align:center\">" + formatted + "</div>";
		assertEquals(centred, editor.getHtml());
		text.findViewById(R.id.imgundo).performClick();
		assertEquals(formatted, editor.getHtml());
		text.findViewById(R.id.imgredo).performClick();
		clickRight((TitleBar) text.findViewById(R.id.titlebar));
		assertEquals(centred, shadowOf(text).getResultIntent().getStringExtra("text"));
		assertTrue(text.isFinishing());
	}

	// F10: choose background music for a new guide (its draft has none yet)
	@Test
	public void f10ChooseBackgroundMusic() {
		BgmusicActivity music = Robolectric.buildActivity(BgmusicActivity.class, new Intent().putExtra("entity", BgMusic.newEmptyBgMusic())).setup().get();
		View list = music.findViewById(R.id.lstdata);
		waitFor("the catalogue", () -> listItems(list).stream().anyMatch(o -> o instanceof BgMusic && "公路之歌".equals(((BgMusic) o).name)));
		java.util.List<BgMusic> songs = new ArrayList<>();
		listItems(list).stream().filter(o -> o instanceof BgMusic).forEach(o -> songs.add((BgMusic) o));
		assertTrue(songs.get(0).selected);
		int at = 0;
		while (!"公路之歌".equals(songs.get(at).name)) {
			at++;
		}
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(songs.get(at).url),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
		row(list, at).performClick();
		assertTrue(songs.get(at).selected && songs.get(at).isplaying && !songs.get(0).selected);
		clickRight((TitleBar) music.findViewById(R.id.titlebar));
		BgMusic chosen = (BgMusic) shadowOf(music).getResultIntent().getSerializableExtra("entity");
		assertEquals("公路之歌", chosen.name);
		assertTrue(chosen.url, chosen.url.startsWith("http"));
		assertTrue(music.isFinishing());
	}

	/** The page as a renderer draws it (Robolectric's WebView draws nothing). */
	@Implements(android.webkit.WebView.class)
	public static class DrawnWebView extends org.robolectric.shadows.ShadowWebView {
		@Implementation
		protected android.graphics.Picture capturePicture() {
			android.graphics.Picture p = new android.graphics.Picture();
			p.beginRecording(360, 640).drawColor(0xffffffff);
			p.endRecording();
			return p;
		}
	}

	// F19: export my guide as a picture (uploaded) and share it to WeChat
	@Test
	@Config(shadows = DrawnWebView.class)
	public void f19ExportMyGuideAsAPictureAndShareIt() {
		Store.Strategy mine = store.addStrategy(me.id, "1", "010", 0, "导出图片", "正文");
		MyDetailActivity detail = Robolectric.buildActivity(MyDetailActivity.class, new Intent().putExtra("id", mine.id)).setup().get();
		waitFor("the detail", () -> !String.valueOf(((android.widget.TextView) detail.findViewById(R.id.titlebar_tvtitle)).getText()).isEmpty());
		detail.findViewById(R.id.tvpraise).performClick();
		assertEquals(com.evnenor.travel.app.activity.strategy.PraiseActivity.class.getName(), nextClass(detail));
		detail.findViewById(R.id.tvcomment).performClick();
		assertEquals(com.evnenor.travel.app.activity.strategy.CommentActivity.class.getName(), nextClass(detail));
		detail.findViewById(R.id.tvshare).performClick();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(detail)).setup().get();
		share.findViewById(R.id.btnexportpic).performClick();
		answer(detail, MyDetailActivity.REQUESTCODE_SHARE, shadowOf(share).getResultIntent());
		Intent[] toPicture = new Intent[1];
		waitFor("the picture screen", () -> (toPicture[0] = next(detail)) != null);
		assertEquals(SharePictureActivity.class.getName(), toPicture[0].getComponent().getClassName());
		String url = toPicture[0].getStringExtra("entity");
		assertTrue(url, url.startsWith("http"));
		SharePictureActivity picture = Robolectric.buildActivity(SharePictureActivity.class, toPicture[0]).setup().get();
		picture.findViewById(R.id.btnwechat).performClick();
		waitFor("the share", () -> picture.isFinishing());
		String[] last = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
		assertEquals("Wechat", last[0]);
		assertTrue(last[1], last[1].contains(url));
		assertEquals(picture.getString(R.string.share_succ, picture.getString(R.string.share_wechat)), ShadowToast.getTextOfLatestToast());
	}

	// F7, F8, F10, F19: the refusals — one guide can't be merged, empty text and no music are refused, a trip picture shares to QQ
	@Test
	public void mergeTextMusicAndPictureRules() {
		ArrayList<StrategyItem2> mineOnly = new ArrayList<>();
		StrategyItem2 one = new StrategyItem2();
		one.id = "1";
		one.title = "独一篇";
		mineOnly.add(one);
		MergeActivity merge = Robolectric.buildActivity(MergeActivity.class, new Intent().putExtra("id", "1").putExtra("entity", mineOnly)).setup().get();
		clickRight((TitleBar) merge.findViewById(R.id.titlebar));
		assertEquals(merge.getString(R.string.strategy_merge_asleast2), ShadowToast.getTextOfLatestToast());
		assertNull(next(merge));

		TextActivity text = Robolectric.buildActivity(TextActivity.class, new Intent().putExtra("text", "")).setup().get();
		clickRight((TitleBar) text.findViewById(R.id.titlebar));
		assertEquals(text.getString(R.string.strategy_paragraph_text_hint2), ShadowToast.getTextOfLatestToast());
		assertFalse(text.isFinishing());

		BgmusicActivity unknown = Robolectric.buildActivity(BgmusicActivity.class, new Intent().putExtra("entity", new BgMusic())).setup().get();
		waitFor("the catalogue", () -> listItems(unknown.findViewById(R.id.lstdata)).size() > 1);
		clickRight((TitleBar) unknown.findViewById(R.id.titlebar));
		assertEquals(unknown.getString(R.string.strategy_bgmusic_isempty), ShadowToast.getTextOfLatestToast());
		assertFalse(unknown.isFinishing());

		Intent trip = new Intent(Application.getInstance(), com.evnenor.travel.app.activity.navigate.SharePictureActivity.class).putExtra("entity", "/sdcard/trip.jpg");
		Activity tripPicture = Robolectric.buildActivity(com.evnenor.travel.app.activity.navigate.SharePictureActivity.class, trip).setup().get();
		tripPicture.findViewById(R.id.btnqq).performClick();
		waitFor("the share", () -> tripPicture.isFinishing());
		String[] last = ShareSDK.getShareLog().get(ShareSDK.getShareLog().size() - 1);
		assertEquals("QQ", last[0]);
		assertTrue(last[1], last[1].contains("/sdcard/trip.jpg"));
	}
}
