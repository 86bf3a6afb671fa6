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

import com.alipay.sdk.app.PayTask;
import com.evnenor.travel.app.activity.wallet.MoneyLogActivity;
import com.evnenor.travel.app.activity.wallet.RechargeActivity;
import com.evnenor.travel.app.activity.wallet.ScoreLogActivity;
import com.evnenor.travel.app.activity.wallet.ScoreRankingActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;
import com.evnenor.travel.app.activity.wallet.WithdrawActivity;
import com.evnenor.travel.external.pay.Alipay;
import com.evnenor.travel.external.pay.Tenpay;
import com.evnenor.travel.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.server.Store;
import unnamed.BalanceRecord;
import unnamed.RankItem;
import unnamed.ScoreRecord;
import unnamed.WalletInfo;

/** Jobs J1–J6 and L7: wallet balance, recharge through WeChat/Alipay, withdraw, coin and point ledgers, ranking. */
public class WalletTest extends TestSupport {

	private Store.User rider;

	@Before
	public void rider() {
		// the payment stand-ins answer unpaid unless a test says otherwise; the pay singletons outlive a test
		WXAPIFactory.setPayErrCode(-2);
		PayTask.setResultStatus("6001");
		ReflectionHelpers.setStaticField(Tenpay.class, "mInstance", null);
		ReflectionHelpers.setStaticField(Alipay.class, "mInstance", null);
		rider = store.userByPhone("13800000001");
		store.addMoney(rider.id, 500, "测试充值");
		login("13800000001", "123456");
	}

	/** The next started activity of this class (earlier starts are skipped). */
	private static Intent started(Class<?> c) {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (next.getComponent().getClassName().equals(c.getName())) {
				return next;
			}
		}
		throw new AssertionError(c.getSimpleName() + " was not started");
	}

	private static WalletActivity wallet() {
		WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().get();
		ViewGroup packs = w.findViewById(R.id.llrecharge);
		waitFor("the recharge packs", () -> packs.getChildCount() > 0);
		return w;
	}

	private static String balanceOf(Activity w) {
		return ((TextView) w.findViewById(R.id.tvbalance)).getText().toString();
	}

	/** The newest pay order the server made for a recharge. */
	private JsonObject lastPayOrder() {
		List<JsonObject> orders = store.records("order");
		return orders.get(orders.size() - 1);
	}

	/** Opens the recharge screen of the first pack (60 coins for 6 yuan) from the wallet. */
	private RechargeActivity rechargeFirstPack(WalletActivity w) {
		ViewGroup packs = w.findViewById(R.id.llrecharge);
		packs.getChildAt(0).findViewById(R.id.btnrecharge).performClick();
		Intent i = shadowOf(w).getNextStartedActivityForResult().intent;
		assertEquals(RechargeActivity.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
	}

	@Test
	public void j1WalletShowsBalanceAndRechargePacksAndOpensLedgerAndWithdraw() {
		WalletActivity w = wallet();
		assertEquals("500", balanceOf(w));
		ViewGroup packs = w.findViewById(R.id.llrecharge);
		assertEquals(4, packs.getChildCount());
		assertEquals("6.00", ((TextView) packs.getChildAt(0).findViewById(R.id.btnrecharge)).getText().toString()
				.replaceAll("[^0-9.]", ""));
		w.findViewById(R.id.titlebar_tvright).performClick();
		assertEquals(MoneyLogActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
		w.findViewById(R.id.btnwithdraw).performClick();
		Intent i = shadowOf(w).getNextStartedActivityForResult().intent;
		assertEquals(WithdrawActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(50.0, ((WalletInfo.WithdrawItem) i.getSerializableExtra("entity")).rmb, 0.001);
	}

	/** J1: every recharge pack shows on the wallet screen, one under the other. */
	@Test
	public void j1EveryRechargePackShowsOnTheScreen() {
		WalletActivity w = wallet();
		ViewGroup packs = w.findViewById(R.id.llrecharge);
		assertEquals(4, packs.getChildCount());
		waitFor("the packs on screen", () -> {
			for (int i = 0; i < packs.getChildCount(); i++) {
				View pay = packs.getChildAt(i).findViewById(R.id.btnrecharge);
				int[] at = new int[2];
				pay.getLocationInWindow(at);
				if (pay.getHeight() == 0 || at[1] + pay.getHeight() > pay.getRootView().getHeight()
						|| i > 0 && packs.getChildAt(i).getTop() < packs.getChildAt(i - 1).getBottom()) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void j2WechatRechargeUnpaidKeepsTheScreenAndBalance() {
		WalletActivity w = wallet();
		RechargeActivity r = rechargeFirstPack(w);
		r.findViewById(R.id.btnwechat).performClick();
		Intent wx = waitStarted(WXPayEntryActivity.class);
		Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
		advance(2500);
		assertFalse(r.isFinishing());
		assertEquals("unpaid", lastPayOrder().get("status").getAsString());
		assertEquals(6.0, lastPayOrder().get("rmb").getAsDouble(), 0.001);
		assertEquals(500, store.userByPhone("13800000001").money);
	}

	@Test
	public void j2WechatRechargePaidClosesWithOkAndTheWalletReloads() {
		WXAPIFactory.setPayErrCode(0);
		ActivityController<WalletActivity> wc = Robolectric.buildActivity(WalletActivity.class).setup();
		WalletActivity w = wc.get();
		ViewGroup packs = w.findViewById(R.id.llrecharge);
		waitFor("the recharge packs", () -> packs.getChildCount() > 0);
		RechargeActivity r = rechargeFirstPack(w);
		r.findViewById(R.id.btnwechat).performClick();
		Robolectric.buildActivity(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class)).setup();
		assertFalse(r.isFinishing());
		advance(2100);
		assertTrue(r.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		// the payment platform notifies the server, which credits the coins
		assertTrue(store.payOrder(lastPayOrder().get("id").getAsString()));
		ReflectionHelpers.callInstanceMethod(w, "onActivityResult", ClassParameter.from(int.class, 1005),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		waitFor("the new balance", () -> "560".equals(balanceOf(w)));
	}

	@Test
	public void j2AlipayRechargePaidAndUnpaid() {
		WalletActivity w = wallet();
		RechargeActivity r = rechargeFirstPack(w);
		r.findViewById(R.id.btnalipay).performClick();
		waitFor("the alipay order", () -> store.records("order").size() == 1);
		advance(3500);
		assertFalse(r.isFinishing());
		assertEquals("alipay", lastPayOrder().get("channel").getAsString());

		PayTask.setResultStatus("9000");
		r.findViewById(R.id.btnalipay).performClick();
		waitFor("the second alipay order", () -> store.records("order").size() == 2);
		long end = System.currentTimeMillis() + 5000;
		while (!r.isFinishing() && System.currentTimeMillis() < end) {
			advance(500);
			waitFor("a moment", () -> true);
		}
		assertTrue(r.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
	}

	@Test
	public void l7WechatPayErrorsToastAndClose() {
		WXAPIFactory.setPayErrCode(-4);
		WalletActivity w = wallet();
		RechargeActivity r = rechargeFirstPack(w);
		r.findViewById(R.id.btnwechat).performClick();
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, waitStarted(WXPayEntryActivity.class)).setup().get();
		assertTrue(entry.isFinishing());
		assertEquals(str(R.string.wallet_recharge_tenpay_autherror), ShadowToast.getTextOfLatestToast());
		advance(2500);
		assertFalse(r.isFinishing());
	}

	private static Intent waitStarted(Class<?> c) {
		final Intent[] found = new Intent[1];
		waitFor(c.getSimpleName(), () -> {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			while (next != null && !next.getComponent().getClassName().equals(c.getName())) {
				next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
			found[0] = next;
			return next != null;
		});
		return found[0];
	}

	@Test
	public void j3WithdrawChecksTheAmountAndFieldsThenConfirms() {
		WalletActivity w = wallet();
		w.findViewById(R.id.btnwithdraw).performClick();
		WithdrawActivity wd = Robolectric.buildActivity(WithdrawActivity.class,
				shadowOf(w).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("50.00", ((TextView) wd.findViewById(R.id.tvrmb)).getText().toString());
		EditText money = wd.findViewById(R.id.tvmoney);
		EditText account = wd.findViewById(R.id.tvaccount);
		EditText name = wd.findViewById(R.id.tvname);
		View action = wd.findViewById(R.id.btnaction);

		money.setText("60");
		action.performClick();
		assertEquals(str(R.string.wallet_withdraw_take_invalid), ShadowToast.getTextOfLatestToast());
		money.setText(".");
		action.performClick();
		assertEquals(str(R.string.wallet_withdraw_take_invalid), ShadowToast.getTextOfLatestToast());
		money.setText("20");
		action.performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.wallet_withdraw_aliaccount_tip)), ShadowToast.getTextOfLatestToast());
		account.setText("rider@example.com");
		action.performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.wallet_withdraw_aliname_tip)), ShadowToast.getTextOfLatestToast());
		name.setText("张三");
		action.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(str(R.string.wallet_withdraw_confirm, "20", "rider@example.com"),
				((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		confirm.findViewById(android.R.id.button1).performClick();
		waitFor("the withdrawal", wd::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(wd).getResultCode());
		assertEquals(300, store.userByPhone("13800000001").money);
		assertEquals("rider@example.com", store.records("withdraw").get(0).get("account").getAsString());

		// a second withdrawal within the week is refused by the server
		WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class, withdrawIntent(w)).setup().get();
		((EditText) again.findViewById(R.id.tvmoney)).setText("10");
		((EditText) again.findViewById(R.id.tvaccount)).setText("rider@example.com");
		((EditText) again.findViewById(R.id.tvname)).setText("张三");
		again.findViewById(R.id.btnaction).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		waitFor("the refusal", () -> "每 7 天只能提现一次".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		assertEquals(300, store.userByPhone("13800000001").money);
	}

	private static Intent withdrawIntent(WalletActivity w) {
		w.findViewById(R.id.btnwithdraw).performClick();
		return shadowOf(w).getNextStartedActivityForResult().intent;
	}

	@Test
	public void j4MoneyLogListsTheCoinLedgerNewestFirst() {
		store.addMoney(rider.id, -30, "测试支出");
		MoneyLogActivity a = Robolectric.buildActivity(MoneyLogActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the ledger", () -> listItems(list).size() >= 2);
		BalanceRecord first = (BalanceRecord) listItems(list).get(0);
		assertEquals("测试支出", first.content);
		assertEquals(-30, first.money);
		assertEquals(470, first.balance);
	}

	@Test
	public void j5ScoreLogListsPointsAndOpensTheRanking() {
		store.addScore(rider.id, 7, "测试积分");
		ScoreLogActivity a = Robolectric.buildActivity(ScoreLogActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the points ledger", () -> listItems(list).stream()
				.anyMatch(o -> o instanceof ScoreRecord && "测试积分".equals(((ScoreRecord) o).content)));
		a.findViewById(R.id.titlebar).findViewById(R.id.titlebar_btnright).performClick();
		assertEquals(ScoreRankingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void j6RankingListsRidersByPoints() {
		store.addScore(store.userByPhone("13800000003").id, 10000, "测试积分");
		ScoreRankingActivity a = Robolectric.buildActivity(ScoreRankingActivity.class).setup().get();
		waitFor("the month ranking", () -> ScoreRankingActivity.getMonthList(a) != null
				&& listItems(ScoreRankingActivity.getMonthList(a)).stream().anyMatch(o -> o instanceof RankItem));
		RankItem top = (RankItem) listItems(ScoreRankingActivity.getMonthList(a)).stream()
				.filter(o -> o instanceof RankItem).findFirst().get();
		assertEquals(1, top.rank);
		assertEquals(10000, top.score);
		assertEquals(store.userByPhone("13800000003").id, top.user.userid);
	}
}
