package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.activity.LoginActivity;
import com.evnenor.travel.app.activity.common.ScanActivity;
import com.evnenor.travel.app.activity.initdata.LabelActivity;
import com.evnenor.travel.app.activity.initdata.UserActivity;
import com.evnenor.travel.app.activity.setting.SettingActivity;
import com.evnenor.travel.app.activity.user.ChgPhoneActivity;
import com.evnenor.travel.app.activity.user.ChgPwdActivity;
import com.evnenor.travel.app.activity.user.FindPwdActivity;
import com.evnenor.travel.app.activity.user.QrLoginActivity;
import com.evnenor.travel.app.activity.user.RegistActivity;
import com.evnenor.travel.wxapi.WXEntryActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;
import stub.server.Store;
import unnamed.SmsCodeManager;
import unnamed.UserSession;

/** Jobs B1–B10 and L6: signing in, registering, passwords, phone, QR login, onboarding, log-out. */
public class AccountTest extends TestSupport {

	private static final String RIDER = "13800000001";

	@After
	public void forgetPlatformAccounts() {
		ShareSDK.setAccount(QQ.NAME, null, null, null, null);
		ShareSDK.setAccount(Wechat.NAME, null, null, null, null);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void waitToast(String text) {
		waitFor("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Asks for the SMS code on an SMS screen and returns what the "SMS" says. */
	private static String requestCode(Activity a, String phone) {
		type(a, R.id.tvphone, phone);
		click(a, R.id.btnvc);
		waitToast(str(R.string.validcode_hassend));
		assertFalse(a.findViewById(R.id.btnvc).isEnabled());
		return SmsCodeManager.getCode("86", phone);
	}

	// B1: phone + password, the password goes out as its MD5; the session keeps the rider and sets the push alias
	@Test
	public void b1PhoneLoginKeepsTheSessionAndSetsThePushAlias() {
		Store.User rider = store.userByPhone(RIDER);
		rider.need_init = 1;
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.tvuser, RIDER);
		type(login, R.id.tvpwd, "123456");
		click(login, R.id.btnaction);
		waitFor("the login", () -> UserSession.get().isLogin());
		assertEquals(rider.id, UserSession.get().userid);
		assertEquals(Store.md5("123456").toLowerCase(), UserSession.get().password.toLowerCase());
		waitFor("the push alias", () -> ("u" + rider.id).equals(JPushInterface.getAlias()));
		assertTrue(login.isFinishing());
		// need_init 1: onboarding follows
		assertEquals(LabelActivity.class.getName(), startedClass(login));
	}

	// B1 error paths: empty phone, empty password, wrong password
	@Test
	public void b1LoginRefusesEmptyFieldsAndAWrongPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btnaction);
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.login_username)), ShadowToast.getTextOfLatestToast());
		type(login, R.id.tvuser, RIDER);
		click(login, R.id.btnaction);
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.login_password)), ShadowToast.getTextOfLatestToast());
		type(login, R.id.tvpwd, "wrong");
		click(login, R.id.btnaction);
		waitToast("手机号或密码错误");
		assertFalse(UserSession.get().isLogin());
		assertFalse(login.isFinishing());
	}

	// B2: QQ and WeChat sign-in authorize through ShareSDK, then UserApi.login type 2/1 with the token
	@Test
	public void b2QqAndWechatSignInReachTheServerWithThePlatformToken() {
		ShareSDK.setAccount(QQ.NAME, "qq-open-1", "QQ骑友", null, "qq-token-1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.btnqq);
		waitFor("the QQ login", () -> UserSession.get().isLogin());
		Store.User qq = store.user(UserSession.get().userid);
		assertEquals(2, qq.loginType);
		assertEquals("qq-open-1", qq.openid);
		assertEquals("qq-token-1", qq.pwd);
		assertEquals(2, UserSession.get().loginttype);
		assertTrue(login.isFinishing());

		UserSession.get().logout();
		ShareSDK.setAccount(Wechat.NAME, "wx-open-1", "微信骑友", null, "wx-token-1");
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(again, R.id.btnwechat);
		waitFor("the WeChat login", () -> UserSession.get().isLogin());
		Store.User wx = store.user(UserSession.get().userid);
		assertEquals(1, wx.loginType);
		assertEquals("wx-open-1", wx.openid);
		assertEquals("wx-token-1", wx.pwd);
		assertNotEquals(qq.id, wx.id);
	}

	// B3: register with the SMS code; a wrong code is refused by the SMS service before any request
	@Test
	public void b3RegisterNeedsTheRightSmsCode() {
		String phone = "13912345678";
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		String code = requestCode(regist, phone);
		assertNotNull(code);
		type(regist, R.id.tvvc, code.equals("0000") ? "1111" : "0000");
		type(regist, R.id.tvpwd, "secret1");
		type(regist, R.id.tvpwd2, "secret1");
		type(regist, R.id.tvname, "新骑友");
		click(regist, R.id.btnaction);
		waitToast(str(R.string.validcode_verify_fail));
		assertNull(store.userByPhone(phone));

		type(regist, R.id.tvvc, code);
		click(regist, R.id.btnaction);
		waitFor("the account", () -> store.userByPhone(phone) != null);
		Store.User u = store.userByPhone(phone);
		assertEquals("新骑友", u.name);
		assertTrue(Store.md5("secret1").equalsIgnoreCase(u.pwd));
		waitFor("the screen to close", regist::isFinishing);
		login(phone, "secret1");
	}

	// B3 rules: the two passwords must match; empty phone asks for it
	@Test
	public void b3RegisterChecksItsFields() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		click(regist, R.id.btnaction);
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.regist_phone)), ShadowToast.getTextOfLatestToast());
		click(regist, R.id.btnvc);
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.validcode_phone)), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.tvphone, "13912345679");
		type(regist, R.id.tvvc, "1234");
		type(regist, R.id.tvpwd, "a");
		type(regist, R.id.tvpwd2, "b");
		click(regist, R.id.btnaction);
		assertEquals(str(R.string.regist_verify_pwd_notequal), ShadowToast.getTextOfLatestToast());
	}

	// B3: gender and marital status are one choice each, so picking another unchecks the first
	@Test
	public void b3RegisterRadiosOfOneChoiceExcludeEachOther() {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		android.widget.RadioButton male = (android.widget.RadioButton) regist.findViewById(R.id.rbmale);
		android.widget.RadioButton female = (android.widget.RadioButton) regist.findViewById(R.id.rbfemale);
		android.widget.RadioButton single = (android.widget.RadioButton) regist.findViewById(R.id.rbsingle);
		android.widget.RadioButton married = (android.widget.RadioButton) regist.findViewById(R.id.rbmarried);
		male.performClick();
		female.performClick();
		assertTrue(female.isChecked());
		assertFalse(male.isChecked());
		single.performClick();
		married.performClick();
		assertTrue(married.isChecked());
		assertFalse(single.isChecked());
		assertFalse(((android.widget.RadioButton) regist.findViewById(R.id.rbinlove)).isChecked());
	}

	// B4: reset a forgotten password with the SMS code
	@Test
	public void b4ForgottenPasswordIsResetWithTheSmsCode() {
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		String code = requestCode(find, RIDER);
		type(find, R.id.tvvc, code);
		type(find, R.id.tvpwd, "newpass");
		type(find, R.id.tvpwd2, "newpass");
		click(find, R.id.btnaction);
		waitFor("the new password", () -> Store.md5("newpass").equalsIgnoreCase(store.userByPhone(RIDER).pwd));
		waitFor("the screen to close", find::isFinishing);
		login(RIDER, "newpass");
	}

	// B5: change the password; a wrong old one is refused
	@Test
	public void b5ChangePasswordChecksTheOldOneAndKeepsTheNew() {
		login(RIDER, "123456");
		java.util.concurrent.atomic.AtomicInteger changes = answered("user/chgpwd.ashx");
		ChgPwdActivity chg = Robolectric.buildActivity(ChgPwdActivity.class).setup().get();
		type(chg, R.id.tvoldpwd, "bad");
		type(chg, R.id.tvpwd, "654321");
		type(chg, R.id.tvpwd2, "654321");
		click(chg, R.id.btnaction);
		waitToast("原密码错误");
		assertTrue(Store.md5("123456").equalsIgnoreCase(store.userByPhone(RIDER).pwd));

		type(chg, R.id.tvoldpwd, "123456");
		click(chg, R.id.btnaction);
		waitFor("the new password", () -> Store.md5("654321").equalsIgnoreCase(store.userByPhone(RIDER).pwd));
		waitFor("the screen to close", chg::isFinishing);
		// both tries went to the change endpoint, not to the reset by phone and code
		assertEquals(2, changes.get());
		// the session signs its requests with the new password
		assertTrue(Store.md5("654321").equalsIgnoreCase(UserSession.get().password));
	}

	// B6: change the bound phone with the SMS code; gotoinit=1 goes on to the labels
	@Test
	public void b6ChangePhoneThenOnboarding() {
		Store.User rider = store.userByPhone(RIDER);
		login(RIDER, "123456");
		Intent intent = new Intent(Application.getInstance(), ChgPhoneActivity.class).putExtra("gotoinit", 1);
		ChgPhoneActivity chg = Robolectric.buildActivity(ChgPhoneActivity.class, intent).setup().get();
		String phone = "13700000009";
		String code = requestCode(chg, phone);
		type(chg, R.id.tvvc, code);
		click(chg, R.id.btnaction);
		waitFor("the new phone", () -> phone.equals(rider.phone));
		waitFor("the screen to close", chg::isFinishing);
		assertEquals(LabelActivity.class.getName(), startedClass(chg));
	}

	private static Bitmap qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}

	// B7: a scanned QR code opens the approval screen; accepting approves the login on the server
	@Test
	public void b7ScannedQrCodeApprovesTheLogin() throws Exception {
		String code = store.createQrLogin();
		// a guest is sent to log in first
		ScanActivity guestScan = Robolectric.buildActivity(ScanActivity.class).setup().get();
		assertNotNull(guestScan.decodeFrame(qr(code)));
		assertEquals(LoginActivity.class.getName(), startedClass(guestScan));

		login(RIDER, "123456");
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
		scan.decodeFrame(qr(code));
		Intent next = shadowOf(scan).getNextStartedActivity();
		assertEquals(QrLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(code, next.getStringExtra("code"));
		assertTrue(scan.isFinishing());

		QrLoginActivity approve = Robolectric.buildActivity(QrLoginActivity.class, next).setup().get();
		waitFor("the code's check", () -> approve.getStatus() == LoadingActivity.SUCCESSFUL);
		click(approve, R.id.btnok);
		waitFor("the approval", () -> "accepted".equals(store.qrLogin(code).get("status").getAsString()));
		assertEquals(store.userByPhone(RIDER).id, store.qrLogin(code).get("userid").getAsString());
		waitToast("已确认登录");
		assertTrue(approve.isFinishing());
	}

	// B7 error path: a code the server doesn't know (or that has expired) is refused when the screen opens
	@Test
	public void b7UnknownQrCodeIsRefused() {
		login(RIDER, "123456");
		Intent intent = new Intent(Application.getInstance(), QrLoginActivity.class).putExtra("code", "qr-unknown");
		QrLoginActivity approve = Robolectric.buildActivity(QrLoginActivity.class, intent).setup().get();
		waitToast("二维码已失效，请刷新后重试");
		assertTrue(approve.isFinishing());
	}

	private static View firstWithId(View root, int id) {
		if (root.getId() == id) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = firstWithId(((ViewGroup) root).getChildAt(i), id);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	// B8 + B9: pick at least one label, then save it and follow the suggested riders
	@Test
	public void b8b9OnboardingSavesLabelsAndFollowsRiders() {
		Store.User rider = store.userByPhone(RIDER);
		rider.need_init = 1;
		login(RIDER, "123456");
		LabelActivity labels = Robolectric.buildActivity(LabelActivity.class).setup().get();
		View grid = labels.findViewById(R.id.grddata);
		waitFor("the labels", () -> !listItems(grid).isEmpty());
		click(labels, R.id.btnaction);
		assertEquals(str(R.string.initdata_atleast1), ShadowToast.getTextOfLatestToast());

		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 1080, grid.getMeasuredHeight());
		View check = firstWithId(grid, R.id.chklabel);
		assertNotNull("a label item", check);
		check.performClick();
		click(labels, R.id.btnaction);
		Intent next = shadowOf(labels).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());

		UserActivity users = Robolectric.buildActivity(UserActivity.class, next).setup().get();
		// the chosen label's riders are offered, all ticked
		assertFalse(listItems(users.findViewById(R.id.grddata)).isEmpty());
		click(users, R.id.btnaction);
		waitFor("onboarding to end", users::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(users).getResultCode());
		assertEquals(0, rider.need_init);
		assertFalse(rider.labels.isEmpty());
		assertFalse(rider.follows.isEmpty());
	}

	// B10: log-out from the settings, after confirming, ends the session and clears the push alias
	@Test
	public void b10LogoutEndsTheSession() {
		login(RIDER, "123456");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		waitFor("the push alias", () -> JPushInterface.getAlias() != null && JPushInterface.getAlias().startsWith("u"));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.lllogout).getVisibility());
		click(settings, R.id.btnlogout);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(android.R.id.button1).performClick();
		assertFalse(UserSession.get().isLogin());
		assertEquals(View.GONE, settings.findViewById(R.id.lllogout).getVisibility());
		waitFor("the alias to be cleared", () -> JPushInterface.getAlias() == null);
	}

	// L6: WeChat hands a message to the app: its ext info is toasted, a "get message" request relaunches the app
	@Test
	public void l6WechatEntryShowsExtInfoAndRelaunches() {
		Intent show = WechatHandlerActivity.newIntent(Application.getInstance(),
				WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX, "t", "d", "来自微信的邀请");
		Robolectric.buildActivity(WXEntryActivity.class, show).setup();
		assertEquals("来自微信的邀请", ShadowToast.getTextOfLatestToast());

		Intent get = WechatHandlerActivity.newIntent(Application.getInstance(),
				WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX, "t", "d", null);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, get).setup().get();
		Intent launch = shadowOf(entry).getNextStartedActivity();
		assertNotNull(launch);
		assertTrue(entry.isFinishing());
	}
}
