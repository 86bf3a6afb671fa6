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

import com.evnenor.travel.app.activity.order.DetailActivity;
import com.evnenor.travel.app.activity.shopping.PayActivity;
import com.evnenor.travel.app.activity.shopping.SettleActivity;
import com.evnenor.travel.app.activity.shopping.ShoppingActivity;
import com.evnenor.travel.app.activity.wallet.WalletActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.server.Store;
import unnamed.Address;
import unnamed.CartItem;
import unnamed.CartManager;
import unnamed.Order;
import unnamed.OrderService;
import unnamed.PageCallback;
import unnamed.Request;

/** Jobs J7–J13: products, cart, checkout, paying an order from the balance, the order list and an order's life. */
public class ShopTest extends TestSupport {

	private Store.User rider;
	private Store.Product helmet, gloves;

	@Before
	public void rider() {
		// the cart is a singleton that outlives one test's application
		ReflectionHelpers.setStaticField(CartManager.class, "instance", null);
		rider = store.userByPhone("13800000001");
		helmet = store.addProduct("测试头盔", "测试用", 100.0, 5, "http://res.travelapp.example/images/product/1_0.jpg");
		gloves = store.addProduct("测试手套", "测试用", 25.5, 10, "http://res.travelapp.example/images/product/2_0.jpg");
		gloves.time = helmet.time + 1;
		login("13800000001", "123456");
	}

	private static CartItem line(String id, int number) {
		CartItem c = new CartItem();
		c.id = id;
		c.number = number;
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** An unpaid order made through the app's own order call. */
	private Order order(CartItem... lines) {
		final Order[] made = new Order[1];
		final boolean[] done = new boolean[1];
		Address a = new Address();
		a.name = "张三";
		a.tele = "13800000001";
		a.addr = "大理古城 1 号";
		ArrayList<CartItem> list = new ArrayList<>(java.util.Arrays.asList(lines));
		new OrderService(null).createOrder(list, a, "", new PageCallback<Order>() {
			@Override
			public void onFinish(Request<Order> request) {
				made[0] = request.getParsedResult();
				done[0] = true;
			}

			@Override
			public void onError(Request<Order> request) {
				done[0] = true;
			}
		});
		waitFor("the order", () -> done[0]);
		assertNotNull(made[0]);
		return made[0];
	}

	/** The items of the lists under root that are of this kind (leaving out header and footer rows). */
	private static <T> List<T> items(View root, Class<T> kind) {
		List<T> out = new ArrayList<>();
		for (Object o : listItems(root)) {
			if (kind.isInstance(o)) {
				out.add(kind.cast(o));
			}
		}
		return out;
	}

	/** The text of the view with this id that sits beside the checkout's product rows. */
	private static String besideRows(Activity a, int id) {
		ViewGroup g = (ViewGroup) a.findViewById(R.id.llproducts).getParent();
		for (int i = 0; i < g.getChildCount(); i++) {
			View shown = g.getChildAt(i).getId() == R.id.llproducts ? null : g.getChildAt(i).findViewById(id);
			if (shown != null) {
				return ((TextView) shown).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void j7ProductListShowsTheShopAndItsCartBadge() {
		CartManager.get().addItem(gloves.id, 2);
		com.evnenor.travel.app.activity.product.ListActivity a = Robolectric
				.buildActivity(com.evnenor.travel.app.activity.product.ListActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the products", () -> items(list, CartItem.class).size() >= 2);
		assertEquals(gloves.id, items(list, CartItem.class).get(0).id);
		assertEquals(helmet.id, items(list, CartItem.class).get(1).id);
		assertEquals("1", text(a, R.id.tvshoppingnumber));
		a.findViewById(R.id.vwshopping).performClick();
		assertEquals(ShoppingActivity.class.getName(), startedClass(a));
		View glovesRow = rowShowing(list, "测试手套");
		assertNotNull(findText(glovesRow, "25.5"));
		glovesRow.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(com.evnenor.travel.app.activity.product.DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(gloves.id, ((CartItem) detail.getSerializableExtra("entity")).id);
	}

	@Test
	public void j8ProductDetailPicksACountAndAddsToTheCart() {
		Intent i = new Intent().putExtra("entity", line(helmet.id, 0));
		com.evnenor.travel.app.activity.product.DetailActivity a = Robolectric
				.buildActivity(com.evnenor.travel.app.activity.product.DetailActivity.class, i).setup().get();
		waitFor("the product", () -> "测试头盔".equals(text(a, R.id.tvname)));
		assertEquals("1", text(a, R.id.tvnumber));
		a.findViewById(R.id.imgsub).performClick();
		assertEquals("1", text(a, R.id.tvnumber));
		a.findViewById(R.id.imgadd).performClick();
		a.findViewById(R.id.imgadd).performClick();
		a.findViewById(R.id.btnbuy).performClick();
		assertEquals(str(R.string.product_joinshop_succ), ShadowToast.getTextOfLatestToast());
		assertEquals(3, CartManager.get().getItem(helmet.id).number);
		// settle at once: the cart opens for this product
		a.findViewById(R.id.btnsettle).performClick();
		ShadowActivity.IntentForResult cart = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(ShoppingActivity.class.getName(), cart.intent.getComponent().getClassName());
		assertEquals(1006, cart.requestCode);
	}

	@Test
	public void j9CartListsLinesAndGoesToCheckout() {
		CartManager.get().addItem(helmet.id, 2);
		CartManager.get().addItem(gloves.id, 1);
		ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the cart lines", () -> items(list, CartItem.class).size() == 2);
		assertTrue(items(list, CartItem.class).stream().allMatch(c -> c.selected));
		assertNotNull(findText(rowShowing(list, "测试头盔"), "x2"));
		assertEquals("225.50", text(a, R.id.tvmoney));
		a.findViewById(R.id.btnbuy).performClick();
		ShadowActivity.IntentForResult settle = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(SettleActivity.class.getName(), settle.intent.getComponent().getClassName());
		assertEquals(2, ((List<?>) settle.intent.getSerializableExtra("entity")).size());
		// the checkout placed the order: the cart closes with OK too
		shadowOf(a).receiveResult(settle.intent, Activity.RESULT_OK, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void cartRulesSelectionTotalsAndRemoval() {
		CartManager.get().addItem(helmet.id, 2);
		CartManager.get().addItem(gloves.id, 1);
		ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class,
				new Intent().putExtra("entity", line(gloves.id, 1))).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the cart lines", () -> items(list, CartItem.class).size() == 2);
		// opened for one product: only that line is checked
		assertEquals("25.50", text(a, R.id.tvmoney));
		View all = a.findViewById(R.id.chkall);
		all.performClick();
		assertEquals("225.50", text(a, R.id.tvmoney));
		all.performClick();
		a.findViewById(R.id.btnbuy).performClick();
		assertEquals(str(R.string.shopping_select_atleastone), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		rowShowing(list, "测试头盔").findViewById(R.id.imgdel).performClick();
		assertNull(CartManager.get().getItem(helmet.id));
		waitFor("the cart without the helmet", () -> items(list, CartItem.class).size() == 1);
		assertEquals(gloves.id, items(list, CartItem.class).get(0).id);
	}

	@Test
	public void j10CheckoutPlacesTheOrder() {
		CartManager.get().addItem(helmet.id, 2);
		CartManager.get().addItem(gloves.id, 1);
		ArrayList<CartItem> lines = new ArrayList<>();
		lines.add(line(helmet.id, 2));
		SettleActivity a = Robolectric.buildActivity(SettleActivity.class, new Intent().putExtra("entity", lines)).setup().get();
		waitFor("the priced order", () -> "2".equals(besideRows(a, R.id.tvnumber)));
		assertEquals("200.00", besideRows(a, R.id.tvtotal).replace("¥", ""));
		assertNotNull(findText(a.findViewById(R.id.llproducts), "测试头盔"));
		assertEquals(rider.mobile, text(a, R.id.tvaddrtele));
		((EditText) a.findViewById(R.id.tvaddraddr)).setText("大理古城 1 号");
		((EditText) a.findViewById(R.id.tvremark)).setText("周末送达");
		a.findViewById(R.id.btncreate).performClick();
		waitFor("the order to be placed", a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		Store.ShopOrder o = store.order(((Order) detail.getSerializableExtra("entity")).orderid);
		assertEquals(0, o.status);
		assertEquals("周末送达", o.remark);
		assertEquals(200.0, o.totalfee, 0.001);
		assertEquals(3, store.product(helmet.id).inventory);
		// the ordered product left the cart, the other stays
		assertNull(CartManager.get().getItem(helmet.id));
		assertNotNull(CartManager.get().getItem(gloves.id));
	}

	/** J10: every product line of the checkout shows, one under the other. */
	@Test
	public void j10EveryCheckoutLineShows() {
		ArrayList<CartItem> lines = new ArrayList<>();
		lines.add(line(helmet.id, 2));
		lines.add(line(gloves.id, 1));
		SettleActivity a = Robolectric.buildActivity(SettleActivity.class, new Intent().putExtra("entity", lines)).setup().get();
		waitFor("the priced order", () -> "3".equals(besideRows(a, R.id.tvnumber)));
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.llproducts);
		waitFor("both lines on screen", () -> {
			TextView one = findText(rows, "测试头盔"), two = findText(rows, "测试手套");
			if (one == null || two == null || one.getWidth() == 0 || two.getWidth() == 0) {
				return false;
			}
			int[] a1 = new int[2], a2 = new int[2];
			one.getLocationInWindow(a1);
			two.getLocationInWindow(a2);
			return a2[1] >= a1[1] + one.getHeight() && a2[0] + two.getWidth() <= two.getRootView().getWidth();
		});
	}

	@Test
	public void checkoutRulesAddressRequiredAndStockLimit() {
		ArrayList<CartItem> lines = new ArrayList<>();
		lines.add(line(helmet.id, 6));
		SettleActivity a = Robolectric.buildActivity(SettleActivity.class, new Intent().putExtra("entity", lines)).setup().get();
		waitFor("the priced order", () -> "6".equals(besideRows(a, R.id.tvnumber)));
		((EditText) a.findViewById(R.id.tvaddrname)).setText("");
		a.findViewById(R.id.btncreate).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.settle_addr_name)), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.tvaddrname)).setText("张三");
		a.findViewById(R.id.btncreate).performClick();
		assertEquals(str(R.string.verifyinput_plsinput, str(R.string.settle_addr_addr)), ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.tvaddraddr)).setText("大理古城 1 号");
		a.findViewById(R.id.btncreate).performClick();
		waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存不足"));
		assertFalse(a.isFinishing());
		assertEquals(5, store.product(helmet.id).inventory);
	}

	@Test
	public void j11PayFromBalanceLowBalanceOpensTheWalletThenPays() {
		Order o = order(line(gloves.id, 2));
		PayActivity a = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("entity", o)).setup().get();
		assertEquals(o.orderid, text(a, R.id.tvorderno));
		a.findViewById(R.id.btnbalance).performClick();
		waitFor("the low balance answer", () -> str(R.string.order_pay_lowbalance).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(WalletActivity.class.getName(), startedClass(a));
		assertEquals(0, store.order(o.orderid).status);

		a.findViewById(R.id.btnwechat).performClick();
		assertEquals(str(R.string.order_pay_recharge_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(WalletActivity.class.getName(), startedClass(a));

		long before = store.userByPhone("13800000001").money;
		store.addMoney(rider.id, 510, "测试充值");
		a.findViewById(R.id.btnbalance).performClick();
		waitFor("the payment", a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(str(R.string.order_pay_succ), ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.order(o.orderid).status);
		assertEquals(before, store.userByPhone("13800000001").money);
	}

	@Test
	public void j12OrderListShowsMyOrdersAndOpensOne() {
		Order older = order(line(helmet.id, 1));
		Order newer = order(line(gloves.id, 3));
		com.evnenor.travel.app.activity.order.ListActivity a = Robolectric
				.buildActivity(com.evnenor.travel.app.activity.order.ListActivity.class).setup().get();
		View list = a.findViewById(R.id.lstdata);
		waitFor("the orders", () -> items(list, Order.class).size() == 2);
		assertEquals(newer.orderid, items(list, Order.class).get(0).orderid);
		assertEquals(older.orderid, items(list, Order.class).get(1).orderid);
		View newerRow = rowShowing(list, newer.orderid);
		assertNotNull(findText(newerRow, str(R.string.order_status_ready)));
		assertNotNull(findText(newerRow, "76.5"));
		newerRow.performClick();
		ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
		assertEquals(1005, detail.requestCode);
		// the order was deleted there: the list reloads without it
		store.order(newer.orderid).status = 5;
		shadowOf(a).receiveResult(detail.intent, Activity.RESULT_OK, null);
		waitFor("the list without it", () -> items(list, Order.class).size() == 1);
	}

	/** Opens an order's detail and waits for the fetched order: the screen first shows one holding only its id. */
	private static DetailActivity detail(String orderId) {
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", orderId)).setup().get();
		waitFor("the order", () -> orderId.equals(text(a, R.id.tvorderno)) && a.findViewById(R.id.btnaction).getVisibility() != View.INVISIBLE
				&& !text(a, R.id.tvtotal).isEmpty() && ((ViewGroup) a.findViewById(R.id.llproduct)).getChildCount() > 0);
		return a;
	}

	/** J13: every product line of an order shows in its detail, one under the other. */
	@Test
	public void j13EveryProductLineOfAnOrderShows() {
		Order o = order(line(helmet.id, 1), line(gloves.id, 2));
		DetailActivity a = detail(o.orderid);
		ViewGroup lines = (ViewGroup) a.findViewById(R.id.llproduct);
		assertEquals(2, lines.getChildCount());
		waitFor("both lines on screen", () -> {
			TextView one = findText(lines, "测试头盔"), two = findText(lines, "测试手套");
			if (one == null || two == null || one.getHeight() == 0 || two.getHeight() == 0 || one.getWidth() == 0 || two.getWidth() == 0) {
				return false;
			}
			int[] a1 = new int[2], a2 = new int[2];
			one.getLocationInWindow(a1);
			two.getLocationInWindow(a2);
			return a2[1] >= a1[1] + one.getHeight() && a2[1] + two.getHeight() <= two.getRootView().getHeight();
		});
	}

	private static void confirm(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
		d.findViewById(android.R.id.button1).performClick();
	}

	@Test
	public void j13OrderIsPaidCancelledAndDeleted() {
		Order o = order(line(helmet.id, 2));
		DetailActivity a = detail(o.orderid);
		assertEquals(str(R.string.order_action_pay), text(a, R.id.btnaction));
		assertEquals("测试头盔", ((TextView) findText(a.findViewById(R.id.llproduct), "测试头盔")).getText().toString());
		a.findViewById(R.id.btnaction).performClick();
		ShadowActivity.IntentForResult pay = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), pay.intent.getComponent().getClassName());

		assertEquals(View.VISIBLE, a.findViewById(R.id.btncancel).getVisibility());
		a.findViewById(R.id.btncancel).performClick();
		confirm(str(R.string.order_action_cancel_confirm));
		waitFor("the cancel", () -> store.order(o.orderid).status == 4);
		waitFor("the delete button", () -> a.findViewById(R.id.btndelete).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.btnaction).getVisibility());
		assertEquals(5, store.product(helmet.id).inventory);
		a.findViewById(R.id.btndelete).performClick();
		confirm(str(R.string.order_action_delete_confirm));
		waitFor("the delete", a::isFinishing);
		assertEquals(5, store.order(o.orderid).status);
	}

	@Test
	public void j13ShippedOrderIsConfirmedReceived() {
		Order o = order(line(helmet.id, 1));
		store.order(o.orderid).status = 1;
		assertTrue(store.shipOrder(o.orderid, "顺丰 SF123"));
		DetailActivity a = detail(o.orderid);
		// an order of the same id may be cached from an earlier test: the server's answer follows it
		waitFor("the shipped order", () -> str(R.string.order_action_received).equals(text(a, R.id.btnaction)));
		assertEquals(View.GONE, a.findViewById(R.id.btncancel).getVisibility());
		assertEquals("顺丰 SF123", text(a, R.id.tvstoreremark));
		a.findViewById(R.id.btnaction).performClick();
		confirm(str(R.string.order_action_received_confirm));
		waitFor("the receipt", () -> store.order(o.orderid).status == 3);
		waitFor("the received order", () -> a.findViewById(R.id.btnaction).getVisibility() == View.GONE
				&& a.findViewById(R.id.btndelete).getVisibility() == View.VISIBLE);
	}
}
