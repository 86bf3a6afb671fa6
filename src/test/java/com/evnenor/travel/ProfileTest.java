package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.app.activity.common.BrandActivity;
import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.activity.PhotoChooserActivity;
import com.evnenor.travel.app.activity.user.AuthActivity;
import com.evnenor.travel.app.activity.user.ClubActivity;
import com.evnenor.travel.app.activity.user.HisInfoActivity;
import com.evnenor.travel.app.activity.user.LevelRankingActivity;
import com.evnenor.travel.app.activity.user.StageActivity;
import com.evnenor.travel.app.activity.user.SvipActivity;
import com.evnenor.travel.app.activity.user.UpdateInfoActivity;
import com.evnenor.travel.app.activity.user.UpdateStoreActivity;
import com.evnenor.travel.app.activity.user.UserInfoActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import stub.server.Store;
import unnamed.Category;
import unnamed.NearbyUser;
import unnamed.Poi;
import unnamed.Ranking;
import unnamed.StrategyItem2;
import unnamed.UserSession;

/** Jobs C1–C11: one's own profile and its editing, another rider's profile, role applications, level ranking. */
public class ProfileTest extends TestSupport {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static NearbyUser rider(Store.User u) {
		NearbyUser e = new NearbyUser();
		e.userid = u.id;
		e.name = u.name;
		return e;
	}

	private static java.util.List<Ranking> rankings(View list) {
		java.util.List<Ranking> r = new java.util.ArrayList<>();
		for (Object o : listItems(list)) {
			if (o instanceof Ranking) {
				r.add((Ranking) o);
			}
		}
		return r;
	}

	/** A picture file, as PhotoChooserActivity hands back (result code 1, the file's Uri in "data"). */
	private static Intent pickedPhoto() throws Exception {
		File f = File.createTempFile("photo", ".jpg");
		Files.write(f.toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9 });
		return new Intent().putExtra("data", Uri.fromFile(f));
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// C1
	@Test
	public void myProfileShowsTheServersDataAndLinksToEditAndLevels() {
		Store.User me = store.userByPhone("13800000001");
		login("13800000001", "123456");
		me.job = "摄影师";
		me.money = 1234;
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		waitFor("the server's job on screen", () -> text(info, R.id.tvjob).contains("摄影师"));
		assertEquals(me.name, text(info, R.id.tvname));
		assertEquals("摄影师", UserSession.get().job);
		assertTrue(text(info, R.id.tvmoney).contains("1234"));
		assertEquals(View.VISIBLE, info.findViewById(R.id.lluserinfo).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.llstoreinfo).getVisibility());

		info.findViewById(R.id.titlebar_btnright).performClick();
		assertEquals(UpdateInfoActivity.class.getName(), startedClass(info));
		info.findViewById(R.id.imglevel).performClick();
		assertEquals(LevelRankingActivity.class.getName(), startedClass(info));
	}

	private static void pickDate(Activity a, int id, int year, int month, int day) {
		a.findViewById(id).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	// C2
	@Test
	public void editingMyProfileSavesItOnTheServer() throws Exception {
		login("13800000001", "123456");
		UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		assertEquals(UserSession.get().name, text(edit, R.id.tvname));
		type(edit, R.id.tvname, "山路骑士");
		type(edit, R.id.tvsignature, "风在前方");
		type(edit, R.id.tvjob, "教师");
		type(edit, R.id.tvmotoage, "7");
		type(edit, R.id.tvnexttripaddr, "318国道");
		// the birthday, the trip's start and its end each keep their own date
		pickDate(edit, R.id.tvbirthday, 1990, 4, 12);
		pickDate(edit, R.id.tvnexttripfrom, 2027, 0, 1);
		pickDate(edit, R.id.tvnexttripto, 2027, 0, 8);
		// the avatar: PhotoChooserActivity hands back a picture, which is uploaded before the form is sent
		edit.findViewById(R.id.imgheader).performClick();
		ShadowActivity.IntentForResult chooser = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(PhotoChooserActivity.class.getName(), chooser.intent.getComponent().getClassName());
		String oldHeader = UserSession.get().header;
		shadowOf(edit).receiveResult(chooser.intent, 1, pickedPhoto());
		MThumbImageView avatar = (MThumbImageView) edit.findViewById(R.id.imgheader);
		waitFor("the uploaded avatar", () -> avatar.getImageUrl() != null && !avatar.getImageUrl().equals(oldHeader));
		edit.findViewById(R.id.btnaction).performClick();
		waitFor("the edit screen to close", edit::isFinishing);
		Store.User me = store.userByPhone("13800000001");
		assertEquals("山路骑士", me.name);
		assertEquals("风在前方", me.signature);
		assertEquals("教师", me.job);
		assertEquals(7, me.motoage);
		assertEquals("318国道", me.nexttrip.get("addr").getAsString());
		assertEquals(new java.util.Date(90, 4, 12).getTime(), me.birthday);
		assertEquals(new java.util.Date(127, 0, 1).getTime(), me.nexttrip.get("from").getAsLong());
		assertEquals(new java.util.Date(127, 0, 8).getTime(), me.nexttrip.get("to").getAsLong());
		assertEquals("山路骑士", UserSession.get().name);
		assertEquals(avatar.getImageUrl(), me.header);
	}

	// C2: another gender or marital status replaces the one shown, on screen and on the server
	@Test
	public void profileRadiosOfOneChoiceExcludeEachOther() {
		Store.User me = store.userByPhone("13800000001");
		login("13800000001", "123456");
		UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		android.widget.RadioButton male = (android.widget.RadioButton) edit.findViewById(R.id.rbmale);
		android.widget.RadioButton single = (android.widget.RadioButton) edit.findViewById(R.id.rbsingle);
		male.performClick();
		single.performClick();
		edit.findViewById(R.id.rbfemale).performClick();
		edit.findViewById(R.id.rbmarried).performClick();
		assertFalse(male.isChecked());
		assertFalse(single.isChecked());
		edit.findViewById(R.id.btnaction).performClick();
		waitFor("the edit screen to close", edit::isFinishing);
		assertEquals(1, me.gender);
		assertEquals(2, me.marital);
	}

	// C2 rules: the name is required, a phone number must be valid
	@Test
	public void profileFormRefusesAnEmptyNameAndABadPhone() {
		login("13800000001", "123456");
		UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		String before = store.userByPhone("13800000001").name;
		type(edit, R.id.tvname, "  ");
		edit.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.updateinfo_name)), toast());
		type(edit, R.id.tvname, "新名字");
		type(edit, R.id.tvmobile, "12345");
		edit.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.validcode_request_validphone), toast());
		advance(500);
		assertFalse(edit.isFinishing());
		assertEquals(before, store.userByPhone("13800000001").name);
	}

	// C4
	@Test
	public void pickedBrandIsShownAndSaved() {
		login("13800000001", "123456");
		UpdateInfoActivity edit = Robolectric.buildActivity(UpdateInfoActivity.class).setup().get();
		edit.findViewById(R.id.tvbrand).performClick();
		ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(BrandActivity.class.getName(), request.intent.getComponent().getClassName());

		BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, request.intent).setup().get();
		View list = brands.findViewById(R.id.lstdata);
		waitFor("the brands", () -> listItems(list).stream()
				.anyMatch(o -> o instanceof Category && "雅马哈".equals(((Category) o).name)));
		rowShowing(list, "雅马哈").performClick();
		assertTrue(brands.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
		Intent picked = shadowOf(brands).getResultIntent();
		assertEquals("2", ((Category) picked.getSerializableExtra("entity")).code);

		shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, picked);
		assertEquals("雅马哈", text(edit, R.id.tvbrand));
		edit.findViewById(R.id.btnaction).performClick();
		waitFor("the edit screen to close", edit::isFinishing);
		assertEquals("2", store.userByPhone("13800000001").brand);
	}

	// C3
	@Test
	public void aStoreEditsItsOwnProfile() {
		Store.User me = store.userByPhone("13800000001");
		store.grantRole(me.id, 3);
		login("13800000001", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		waitFor("the store panel", () -> info.findViewById(R.id.llstoreinfo).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, info.findViewById(R.id.lluserinfo).getVisibility());
		// the approved store shows when its role runs out
		assertEquals(info.getString(R.string.userinfo_nextauthtime, unnamed.StringUtils.m(me.nextauthtime)), text(info, R.id.tvnextauthtime_store));
		info.findViewById(R.id.titlebar_btnright).performClick();
		assertEquals(UpdateStoreActivity.class.getName(), startedClass(info));

		UpdateStoreActivity edit = Robolectric.buildActivity(UpdateStoreActivity.class).setup().get();
		type(edit, R.id.tvname, "大理机车行");
		type(edit, R.id.tvtele, "0872-2345678");
		type(edit, R.id.tvmobile, "13900001111");
		type(edit, R.id.tvstoremanage, "维修 保养 救援");
		type(edit, R.id.tvstorerange, "大理市区");
		edit.findViewById(R.id.btnaction).performClick();
		waitFor("the edit screen to close", edit::isFinishing);
		assertEquals("大理机车行", me.name);
		assertEquals("0872-2345678", me.tele);
		assertEquals("13900001111", me.mobile);
		assertEquals("维修 保养 救援", me.storemanage);
		assertEquals("大理市区", me.storerange);
	}

	/** Waits for the screen the activity starts next. */
	private static String waitStarted(Activity a) {
		String[] name = new String[1];
		waitFor("a screen to start", () -> (name[0] = startedClass(a)) != null);
		return name[0];
	}

	// C6: the role buttons ask the server first (each button's own check), then open the application form
	@Test
	public void roleButtonsOpenTheirFormsWhenTheServerAgrees() {
		login("13800000001", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		waitFor("the profile", () -> info.findViewById(R.id.img2stage).getVisibility() == View.VISIBLE);
		info.findViewById(R.id.img2stage).performClick();
		assertEquals(StageActivity.class.getName(), waitStarted(info));
		info.findViewById(R.id.img2svip).performClick();
		assertEquals(SvipActivity.class.getName(), waitStarted(info));
		info.findViewById(R.id.img2club).performClick();
		assertEquals(ClubActivity.class.getName(), waitStarted(info));
		info.findViewById(R.id.img2vip).performClick();
		assertEquals(com.evnenor.travel.app.activity.strategy.AddActivity.class.getName(), waitStarted(info));
	}

	// C6 refusal: the server's reason is shown and nothing opens
	@Test
	public void roleButtonsShowTheServersRefusal() {
		login("13800000001", "123456");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		waitFor("the profile", () -> info.findViewById(R.id.img2stage).getVisibility() == View.VISIBLE);
		store.userByPhone("13800000001").header = "";
		info.findViewById(R.id.img2stage).performClick();
		waitFor("the refusal", () -> "请先完善头像和昵称".equals(toast()));
		assertNull(startedClass(info));
	}

	// C10
	@Test
	public void authCentreShowsWhatMayBeAppliedForOrTheRoleHeld() {
		login("13800000001", "123456");
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		waitFor("the apply panel", () -> str(R.string.auth_action_apply).equals(text(auth, R.id.tv2stage)));
		assertEquals(View.VISIBLE, auth.findViewById(R.id.llapply).getVisibility());
		auth.findViewById(R.id.tv2stage).performClick();
		assertEquals(StageActivity.class.getName(), waitStarted(auth));

		store.grantRole(store.userByPhone("13800000001").id, 2);
		AuthActivity held = Robolectric.buildActivity(AuthActivity.class).setup().get();
		waitFor("the role panel", () -> held.findViewById(R.id.llauth).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, held.findViewById(R.id.llapply).getVisibility());
	}

	// C7
	@Test
	public void guideApplicationLoadsAndAsksForTheMissingFields() {
		login("13800000001", "123456");
		StageActivity stage = Robolectric.buildActivity(StageActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(stage, R.id.tvstatus)));
		stage.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.verifyinput_plsselect, str(R.string.updatestage_city)), toast());

		stage.findViewById(R.id.tvcity).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(stage).getNextStartedActivityForResult();
		assertEquals(1002, pick.requestCode);
		unnamed.City dali = new unnamed.City();
		dali.code = "0872";
		dali.name = "大理";
		shadowOf(stage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("entity", dali));
		assertEquals("大理", text(stage, R.id.tvcity));
		stage.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.updatestage_addr_select), toast());
		assertNull(store.userByPhone("13800000001").stageApply);
	}

	// C8
	@Test
	public void svipApplicationUploadsTheLogoAndChecksTheForm() throws Exception {
		login("13800000001", "123456");
		SvipActivity svip = Robolectric.buildActivity(SvipActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(svip, R.id.tvstatus)));
		type(svip, R.id.tvvname, "滇西摩旅");
		svip.findViewById(R.id.imgvlogo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(svip).getNextStartedActivityForResult();
		shadowOf(svip).receiveResult(pick.intent, 1, pickedPhoto());
		MThumbImageView logo = (MThumbImageView) svip.findViewById(R.id.imgvlogo);
		waitFor("the uploaded logo", () -> logo.getImageUrl() != null && !logo.getImageUrl().isEmpty());
		svip.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.updatesvip_vexpert)), toast());
		assertNull(store.userByPhone("13800000001").svipApply);
	}

	// C9
	@Test
	public void clubApplicationLoadsAndAsksForTheName() {
		login("13800000001", "123456");
		ClubActivity club = Robolectric.buildActivity(ClubActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(club, R.id.tvstatus)));
		club.findViewById(R.id.btnaction).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.updateclub_vname)), toast());
		assertNull(store.userByPhone("13800000001").clubApply);
	}

	/** Adds a photo to a form slot as a user does: the slot opens the picker, whose picture is uploaded. */
	private String addPhoto(Activity a, View root, int slotId) throws Exception {
		MThumbImageView slot = (MThumbImageView) root.findViewById(slotId);
		slot.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PhotoChooserActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(a).receiveResult(pick.intent, 1, pickedPhoto());
		waitFor("the uploaded photo", () -> slot.getImageUrl() != null && !slot.getImageUrl().isEmpty());
		String url = slot.getImageUrl();
		assertNotNull(url, store.upload(url.substring(url.lastIndexOf('/') + 1)));
		return url;
	}

	/** Picks a place on the map screen the form opens (ChangeActivity, 1011), fed back as its result. */
	private static void pickPlace(Activity a, int fieldId) {
		a.findViewById(fieldId).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ChangeActivity.class.getName(), pick.intent.getComponent().getClassName());
		Poi p = new Poi(null);
		p.lat = 25.6065;
		p.lng = 100.2676;
		p.cityname = "大理市";
		p.name = "洱海";
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("entity", p));
	}

	/** Adds a photo to each slot in turn; their uploaded urls, in the slots' order. */
	private String[] addPhotos(Activity a, View root, int... slots) throws Exception {
		String[] urls = new String[slots.length];
		for (int i = 0; i < slots.length; i++) {
			urls[i] = addPhoto(a, root, slots[i]);
		}
		return urls;
	}

	/** Types each value into the field of the same place. */
	private static void typeIn(View root, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) root.findViewById(ids[i])).setText(values[i]);
		}
	}

	// C7 full application: city, place, texts and the seven photos reach the server
	@Test
	public void c7_guideApplicationIsSubmittedWithItsPhotos() throws Exception {
		login("13800000001", "123456");
		StageActivity stage = Robolectric.buildActivity(StageActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(stage, R.id.tvstatus)));
		stage.findViewById(R.id.tvcity).performClick();
		ShadowActivity.IntentForResult city = shadowOf(stage).getNextStartedActivityForResult();
		unnamed.City dali = new unnamed.City();
		dali.code = "0872";
		dali.name = "大理";
		shadowOf(stage).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("entity", dali));
		pickPlace(stage, R.id.tvlocation);
		assertEquals("大理市洱海", text(stage, R.id.tvlocation));
		View root = stage.getWindow().getDecorView();
		int[] texts = { R.id.tvscenic, R.id.tvroute, R.id.tvactivity, R.id.tvwechat, R.id.tvemergencyname, R.id.tvemergencytele };
		String[] values = { "苍山洱海", "环洱海骑行", "每周骑行", "dali_rider", "张三", "13900000000" };
		typeIn(root, texts, values);
		int[] slots = { R.id.imgidcardfront, R.id.imgidcardback, R.id.imguserphoto, R.id.imgdriverlicencefront,
				R.id.imgdriverlicenceback, R.id.imgidcardanddriverlicence, R.id.imgapplyphoto };
		String[] urls = addPhotos(stage, root, slots);
		stage.findViewById(R.id.btnaction).performClick();
		waitFor("the form to close", stage::isFinishing);
		JsonObject a = store.userByPhone("13800000001").stageApply;
		assertEquals("0872", a.get("cityid").getAsString());
		assertEquals("大理市洱海", a.getAsJsonObject("location").get("addr").getAsString());
		assertEquals("苍山洱海", a.get("scenic").getAsString());
		assertEquals("13900000000", a.get("emergencytele").getAsString());
		assertEquals(urls[0], a.get("idcardfront").getAsString());
		assertEquals(urls[6], a.get("applyphoto").getAsString());
		assertEquals(Activity.RESULT_OK, shadowOf(stage).getResultCode());
	}

	// C8 full application as an individual: name, logo, speciality, the personal form and its five photos
	@Test
	public void c8_personalSvipApplicationIsSubmittedWithItsPhotos() throws Exception {
		login("13800000001", "123456");
		SvipActivity svip = Robolectric.buildActivity(SvipActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(svip, R.id.tvstatus)));
		svip.findViewById(R.id.rbtype_personal).performClick();
		View user = svip.findViewById(R.id.uvuser);
		assertEquals(View.VISIBLE, user.getVisibility());
		type(svip, R.id.tvvname, "滇西摩旅");
		type(svip, R.id.tvvexpert, "滇藏线领队");
		String logo = addPhoto(svip, svip.getWindow().getDecorView(), R.id.imgvlogo);
		int[] texts = { R.id.tvname, R.id.tvjob, R.id.tvaddr, R.id.tvwechat, R.id.tvtele, R.id.tvemail };
		String[] values = { "李四", "领队", "大理古城", "lisi", "13900000001", "lisi@example.com" };
		typeIn(user, texts, values);
		int[] slots = { R.id.imgidcardfront, R.id.imgidcardback, R.id.imguserphoto, R.id.imgidcardhand, R.id.imgapplysignphoto };
		String[] urls = addPhotos(svip, user, slots);
		svip.findViewById(R.id.btnaction).performClick();
		waitFor("the form to close", svip::isFinishing);
		JsonObject a = store.userByPhone("13800000001").svipApply;
		assertEquals(1, a.get("type").getAsInt());
		assertEquals("滇西摩旅", a.get("vname").getAsString());
		assertEquals(logo, a.get("vlogo").getAsString());
		assertEquals("lisi@example.com", a.get("email").getAsString());
		assertEquals(urls[0], a.get("idcardfront").getAsString());
		assertEquals(urls[4], a.get("applysignphoto").getAsString());
	}

	// C9 full application: club name, place, logo, head count, contact and the five photos
	@Test
	public void c9_clubApplicationIsSubmittedWithItsPhotos() throws Exception {
		login("13800000001", "123456");
		ClubActivity club = Robolectric.buildActivity(ClubActivity.class).setup().get();
		waitFor("the application", () -> "未申请".equals(text(club, R.id.tvstatus)));
		View root = club.getWindow().getDecorView();
		type(club, R.id.tvvname, "大理摩友会");
		pickPlace(club, R.id.tvlocation);
		String logo = addPhoto(club, root, R.id.imgvlogo);
		int[] texts = { R.id.tvvpersonnumber, R.id.tvname, R.id.tvjob, R.id.tvaddr, R.id.tvwechat, R.id.tvtele, R.id.tvemail };
		String[] values = { "35", "王五", "会长", "大理古城", "wangwu", "13900000002", "club@example.com" };
		typeIn(root, texts, values);
		int[] slots = { R.id.imgidcardfront, R.id.imgidcardback, R.id.imguserphoto, R.id.imgidcardhand, R.id.imgapplysignphoto };
		String[] urls = addPhotos(club, root, slots);
		club.findViewById(R.id.btnaction).performClick();
		waitFor("the form to close", club::isFinishing);
		JsonObject a = store.userByPhone("13800000001").clubApply;
		assertEquals("大理摩友会", a.get("vname").getAsString());
		assertEquals("35", a.get("vpersonnumber").getAsString());
		assertEquals(logo, a.get("vlogo").getAsString());
		assertEquals(25.6065, a.getAsJsonObject("location").get("lat").getAsDouble(), 1e-6);
		assertEquals(urls[0], a.get("idcardfront").getAsString());
		assertEquals(urls[4], a.get("applysignphoto").getAsString());
	}

	// C5
	@Test
	public void anotherRidersProfileShowsHimAndHisGuides() {
		Store.User him = store.userByPhone("13800000002");
		store.addStrategy(him.id, null, "010", 0, "川藏线十日", "从成都出发");
		moment(him.id, "010", "折多山口的一张照片", 1);
		login("13800000001", "123456");
		Intent intent = new Intent(Application.getInstance(), HisInfoActivity.class).putExtra("entity", rider(him));
		HisInfoActivity his = Robolectric.buildActivity(HisInfoActivity.class, intent).setup().get();
		View list = his.findViewById(R.id.lstdata);
		waitFor("his guide in the list", () -> listItems(list).stream()
				.anyMatch(o -> o instanceof StrategyItem2 && "川藏线十日".equals(((StrategyItem2) o).title)));
		assertNotNull(rowShowing(list, "折多山口的一张照片"));
		View header = com.evnenor.travel.app.view.strategy.his.ListView
				.getListViewContext((com.evnenor.travel.app.view.strategy.his.ListView) list);
		assertNotNull(findText(header, him.name));
	}

	// C11
	@Test
	public void levelRankingListsRidersByScore() {
		Store.User top = store.userByPhone("13800000003");
		store.addScore(top.id, 500, "test");
		login("13800000001", "123456");
		LevelRankingActivity ranking = Robolectric.buildActivity(LevelRankingActivity.class).setup().get();
		View list = ranking.findViewById(R.id.lstdata);
		waitFor("the ranking", () -> rankings(list).size() >= 3);
		assertEquals(top.id, rankings(list).get(0).user.userid);
		assertEquals(1, rankings(list).get(0).rank);
	}
}
