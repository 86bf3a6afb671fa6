package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.app.activity.strategy.evaluate.ListActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ModelActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.ParagraphActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.RouteActivity;
import com.evnenor.travel.app.activity.strategy.evaluate.TuningPartsActivity;
import com.evnenor.travel.app.activity.strategy.publish.VideoCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.server.Store;
import unnamed.Category;
import unnamed.EvaluateType;
import unnamed.ParagraphData;
import unnamed.Poi;
import unnamed.PoiCategory;
import unnamed.StrategyItem2;
import unnamed.VideoInfo;

/** Bike-model, route and tuning-parts reviews, review paragraphs, reviews by type (jobs F20–F24). */
public class ReviewTest extends TestSupport {

	private static final String LONG = "这一段写得足够长，超过了三十个字，讲清楚了骑行中的真实感受和细节，供后来的骑友参考。";
	private static final List<String> NUMBERS = Arrays.asList("tvprice", "tvtotalmileage", "tvperson", "tvdays", "tvtotalmoney", "tvmoney", "tvoperatemoney");

	private Store.User me;
	private String pic;

	@Before
	public void rider() throws Exception {
		login("13800000001", "123456");
		me = store.userByPhone("13800000001");
		File f = new File(Application.getInstance().getCacheDir(), "review.jpg");
		Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		pic = Uri.fromFile(f).toString();
	}

	private static Poi poi(double lat, double lng, String name) {
		Poi p = new Poi(PoiCategory.other);
		p.lat = lat;
		p.lng = lng;
		p.name = name;
		p.addr = name;
		return p;
	}

	private Intent album() {
		return new Intent().putStringArrayListExtra("albums", new ArrayList<>(Arrays.asList(pic)));
	}

	/** Clicks the view and answers the screen it opened for a result. */
	private static Intent pick(Activity a, View v, Intent data) {
		v.performClick();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertNotNull("nothing opened by " + v, r);
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
		return r.intent;
	}

	/** Opens the paragraph editor from the host, writes a paragraph (picture and place when shown) and hands it back. */
	private ParagraphData.ParagraphEntity paragraph(Activity host, View trigger, String title) {
		trigger.performClick();
		ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(ParagraphActivity.class.getName(), r.intent.getComponent().getClassName());
		ParagraphActivity p = Robolectric.buildActivity(ParagraphActivity.class, r.intent).setup().get();
		((EditText) p.findViewById(R.id.tvtitle)).setText(title);
		((EditText) p.findViewById(R.id.tvcontent)).setText(LONG);
		if (r.intent.getBooleanExtra("picture_show", true)) {
			pick(p, p.findViewById(R.id.imgpicture), album());
		}
		if (r.intent.getBooleanExtra("location_show", false)) {
			pick(p, p.findViewById(R.id.tvlocation), new Intent().putExtra("entity", poi(30.05, 101.96, title)));
		}
		p.findViewById(R.id.btnok).performClick();
		assertEquals(ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(p).getResultCode());
		shadowOf(host).receiveResult(r.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
		return (ParagraphData.ParagraphEntity) shadowOf(p).getResultIntent().getSerializableExtra("entity");
	}

	/** Types into every empty field and takes the first choice of every empty picker, as a hasty writer would. */
	private static void fill(Activity a, View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				fill(a, ((ViewGroup) v).getChildAt(i));
			}
			return;
		}
		if (!(v instanceof TextView) || v instanceof Button || ((TextView) v).length() > 0 || v.getId() == View.NO_ID) {
			return;
		}
		String name = a.getResources().getResourceEntryName(v.getId());
		if (v instanceof EditText) {
			((EditText) v).setText(NUMBERS.contains(name) ? "12" : LONG);
		} else if (v.hasOnClickListeners() && !name.equals("tvnexttime")) {
			Dialog before = ShadowDialog.getLatestDialog();
			v.performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != before && d instanceof DatePickerDialog) {
				((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				org.robolectric.shadows.ShadowLooper.idleMainLooper();
			} else if (d != before && d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) {
				((AlertDialog) d).getListView().performItemClick(null, 0, 0);
			}
			while (shadowOf(a).getNextStartedActivityForResult() != null) {
				// screens the writer opened and left
			}
		}
	}

	/** Starts an editor and waits for its field hints (the options) from the server. */
	private static <T extends Activity> T editor(Class<T> kind, Intent intent) {
		T a = Robolectric.buildActivity(kind, intent).setup().get();
		TextView summary = (TextView) a.findViewById(R.id.tvsummary);
		waitFor("the hints", () -> summary.getHint() != null && summary.getHint().length() > 0);
		return a;
	}

	/** Title, cover and the three panorama pictures every review needs. */
	private void head(Activity a, String title) {
		View top = a.findViewById(R.id.uvtitle);
		pick(a, top.findViewById(R.id.tvtitle), new Intent().putExtra("text", title));
		pick(a, top.findViewById(R.id.btncover), album());
		for (int id : new int[] { R.id.imgpanorama0, R.id.imgpanorama1, R.id.imgpanorama2 }) {
			pick(a, a.findViewById(id), album());
		}
	}

	private Store.Strategy submitted(Activity a) {
		a.findViewById(R.id.uvsetting).findViewById(R.id.btnaction).performClick();
		try {
			waitFor("the review to be sent", a::isFinishing);
		} catch (AssertionError e) {
			throw new AssertionError("not sent: " + ShadowToast.getTextOfLatestToast());
		}
		assertEquals(a.getString(R.string.evaluate_submit_succ), ShadowToast.getTextOfLatestToast());
		java.util.Map<String, Store.Strategy> all = org.robolectric.util.ReflectionHelpers.getField(store, "strategies");
		return all.values().stream().filter(x -> x.type == 2 && me.id.equals(x.ownerId)).findFirst().get();
	}

	// F20: write a bike-model review
	@Test
	public void writeABikeModelReview() {
		ModelActivity a = editor(ModelActivity.class, new Intent());
		head(a, "我的 CB400X 一年");
		Category brand = new Category();
		brand.code = "honda";
		brand.name = "本田";
		pick(a, a.findViewById(R.id.tvbrand), new Intent().putExtra("entity", brand));
		pick(a, a.findViewById(R.id.imgbuyaddr), new Intent().putExtra("entity", poi(39.9, 116.4, "北京车行")));
		for (int i = 0; i < 3; i++) {
			paragraph(a, a.findViewById(R.id.imgadddetail), "细节" + i);
		}
		fill(a, a.getWindow().getDecorView());
		// a price that is no number is asked for again
		EditText price = a.findViewById(R.id.tvprice);
		price.setText(".");
		a.findViewById(R.id.uvsetting).findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.strategy_evaluate_model_price)), ShadowToast.getTextOfLatestToast());
		price.setText("12");
		Store.Strategy x = submitted(a);
		assertEquals("我的 CB400X 一年", x.title);
		assertTrue(x.cover, x.cover.startsWith("http"));
		JsonObject model = x.journal.getAsJsonObject("model");
		assertEquals(1, x.journal.get("subtype").getAsInt());
		assertEquals("honda", model.getAsJsonObject("brand").get("code").getAsString());
		assertEquals("街车", model.get("style").getAsString());
		assertEquals(12.0, model.get("price").getAsDouble(), 0);
		assertEquals(3, model.getAsJsonArray("details").size());
		assertTrue(model.getAsJsonArray("details").get(2).getAsJsonObject().get("picture").getAsString().startsWith("http"));
		assertEquals("北京车行", x.addr);
	}

	// F21: write a route review
	@Test
	public void writeARouteReview() {
		RouteActivity a = editor(RouteActivity.class, new Intent());
		head(a, "川西小环线");
		paragraph(a, a.findViewById(R.id.uvfrom), "成都");
		paragraph(a, a.findViewById(R.id.uvto), "康定");
		for (int id : new int[] { R.id.imgaddrepair, R.id.imgaddgasstation, R.id.imgaddcatering, R.id.imgaddquarter, R.id.imgaddscenic, R.id.imgadddanger }) {
			paragraph(a, a.findViewById(id), a.getResources().getResourceEntryName(id));
		}
		fill(a, a.getWindow().getDecorView());
		Store.Strategy x = submitted(a);
		JsonObject route = x.journal.getAsJsonObject("route");
		assertEquals(2, x.journal.get("subtype").getAsInt());
		assertEquals("康定", route.getAsJsonObject("to").get("addr").getAsString());
		assertEquals(12, route.get("days").getAsInt());
		assertEquals(1, route.get("month").getAsInt());
		assertEquals(1, route.getAsJsonArray("danger").size());
		assertEquals("康定", x.addr);
	}

	// F22: write a tuning-parts review
	@Test
	public void writeATuningPartsReview() {
		TuningPartsActivity a = editor(TuningPartsActivity.class, new Intent());
		head(a, "换了一套排气");
		pick(a, a.findViewById(R.id.imgaddr), new Intent().putExtra("entity", poi(31.23, 121.47, "上海改装店")));
		paragraph(a, a.findViewById(R.id.uvoperatethinking), "为什么改");
		paragraph(a, a.findViewById(R.id.uvbefore), "改之前");
		paragraph(a, a.findViewById(R.id.uvuse), "用下来");
		for (int i = 0; i < 3; i++) {
			paragraph(a, a.findViewById(R.id.imgaddafter), "改之后" + i);
		}
		fill(a, a.getWindow().getDecorView());
		Store.Strategy x = submitted(a);
		JsonObject parts = x.journal.getAsJsonObject("tuningparts");
		assertEquals(3, x.journal.get("subtype").getAsInt());
		assertEquals(3, parts.getAsJsonArray("after").size());
		assertEquals("排气", parts.get("category").getAsString());
		assertEquals("上海改装店", x.addr);
	}

	// F23: edit a review paragraph with picture, video and place; it goes back to its caller
	@Test
	public void paragraphEditorHandsBackPictureVideoAndPlace() {
		Intent open = new Intent().putExtra("entity", new ParagraphData.ParagraphEntity()).putExtra("index", 2)
				.putExtra("video_show", true).putExtra("location_show", true);
		ParagraphActivity p = Robolectric.buildActivity(ParagraphActivity.class, open).setup().get();
		((EditText) p.findViewById(R.id.tvtitle)).setText("折多山垭口");
		((EditText) p.findViewById(R.id.tvcontent)).setText(LONG);
		pick(p, p.findViewById(R.id.imgpicture), album());
		VideoInfo video = new VideoInfo();
		video.path = "/sdcard/DCIM/zheduo.mp4";
		video.thumb = pic;
		video.duration = 12500;
		pick(p, p.findViewById(R.id.imgvideo), new Intent().putExtra("entity", video));
		ShadowActivity.IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(VideoCropActivity.class.getName(), crop.intent.getComponent().getClassName());
		shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("entity", video));
		pick(p, p.findViewById(R.id.tvlocation), new Intent().putExtra("entity", poi(30.07, 101.8, "折多山")));
		assertEquals("折多山", ((TextView) p.findViewById(R.id.tvlocation)).getText().toString());
		p.findViewById(R.id.btnok).performClick();
		assertTrue(p.isFinishing());
		Intent back = shadowOf(p).getResultIntent();
		assertEquals(2, back.getIntExtra("index", 0));
		ParagraphData.ParagraphEntity e = (ParagraphData.ParagraphEntity) back.getSerializableExtra("entity");
		assertEquals("折多山垭口", e.title);
		assertEquals("/sdcard/DCIM/zheduo.mp4", e.video);
		assertEquals(13, e.duration);
		assertEquals("折多山", e.addr);
		assertEquals(30.07, e.lat, 1e-9);
	}

	private Store.Strategy review(int subtype, String title, String brand) {
		Store.Strategy s = store.addStrategy(me.id, "4", "010", 2, title, "");
		s.journal = JsonParser.parseString("{\"subtype\":" + subtype + ",\"model\":{\"brand\":{\"code\":\"" + brand + "\",\"name\":\"" + brand + "\"}}}").getAsJsonObject();
		return s;
	}

	private static boolean listed(Activity a, String title) {
		return listItems(a.getWindow().getDecorView()).stream().anyMatch(o -> o instanceof StrategyItem2 && title.equals(((StrategyItem2) o).title));
	}

	// F24: browse the reviews of one kind, and of one brand
	@Test
	public void listShowsTheReviewsOfOneKind() {
		review(1, "本田车型评测", "honda");
		review(1, "雅马哈车型评测", "yamaha");
		review(2, "川西线路评测", "");
		ListActivity routes = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("type", 2)).setup().get();
		waitFor("the route review", () -> listed(routes, "川西线路评测"));
		assertFalse(listed(routes, "本田车型评测"));
		Category honda = new Category();
		honda.code = "honda";
		honda.name = "本田";
		ListActivity models = Robolectric.buildActivity(ListActivity.class, new Intent().putExtra("type", 1).putExtra("code", honda)).setup().get();
		waitFor("the honda review", () -> listed(models, "本田车型评测"));
		assertFalse(listed(models, "雅马哈车型评测"));
		assertEquals(EvaluateType.EvaluateTypeValue.model + "-本田", ((TextView) models.findViewById(R.id.titlebar_tvtitle)).getText().toString());
	}

	// F20–F22 rules: required parts in order, the draft is offered back, the server's refusal is shown
	@Test
	public void editorsCheckRequiredPartsKeepTheDraftAndShowRefusals() {
		ModelActivity a = editor(ModelActivity.class, new Intent());
		View send = a.findViewById(R.id.uvsetting).findViewById(R.id.btnaction);
		send.performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.strategy_title)), ShadowToast.getTextOfLatestToast());
		pick(a, a.findViewById(R.id.uvtitle).findViewById(R.id.tvtitle), new Intent().putExtra("text", "没写完的评测"));
		send.performClick();
		assertEquals(str(R.string.strategy_cover_isempty), ShadowToast.getTextOfLatestToast());
		head(a, "没写完的评测");
		send.performClick();
		assertEquals(str(R.string.verifyinput_plsselect, str(R.string.strategy_evaluate_model_brand)), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		ModelActivity again = Robolectric.buildActivity(ModelActivity.class).setup().get();
		waitFor("the draft offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertEquals("没写完的评测", ModelActivity.getEntity(again).title);

		Robolectric.buildActivity(ModelActivity.class, new Intent().putExtra("actiontype", 3).putExtra("id", "gone")).setup();
		waitFor("the refusal", () -> "内容不存在或不可见".equals(ShadowToast.getTextOfLatestToast()));
		// created only: the screen closes in onCreate, before a resume would start loading (whose answer would replace the toast)
		ModelActivity noId = Robolectric.buildActivity(ModelActivity.class, new Intent().putExtra("actiontype", 3)).create().get();
		assertTrue(noId.isFinishing());
		assertEquals(str(R.string.error_param), ShadowToast.getTextOfLatestToast());
	}

	// F23 rules: title, text length, picture and a required place, in that order
	@Test
	public void paragraphEditorRefusesMissingParts() {
		Intent open = new Intent().putExtra("entity", new ParagraphData.ParagraphEntity()).putExtra("location_show", true).putExtra("location_must", true);
		ParagraphActivity p = Robolectric.buildActivity(ParagraphActivity.class, open).setup().get();
		View ok = p.findViewById(R.id.btnok);
		ok.performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.strategy_evaluate_paragraph_title)), ShadowToast.getTextOfLatestToast());
		((EditText) p.findViewById(R.id.tvtitle)).setText("加油站");
		((EditText) p.findViewById(R.id.tvcontent)).setText("太短了");
		ok.performClick();
		assertEquals(str(R.string.strategy_evaluate_paragraph_content_tooshort), ShadowToast.getTextOfLatestToast());
		((EditText) p.findViewById(R.id.tvcontent)).setText(LONG);
		ok.performClick();
		assertEquals(str(R.string.verifyinput_plsselect, str(R.string.strategy_evaluate_paragraph_picture)), ShadowToast.getTextOfLatestToast());
		pick(p, p.findViewById(R.id.imgpicture), album());
		ok.performClick();
		assertEquals(str(R.string.verifyinput_plsselect, str(R.string.strategy_evaluate_paragraph_location)), ShadowToast.getTextOfLatestToast());
		assertFalse(p.isFinishing());
	}
}
