package com.evnenor.travel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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



	private static DetailActivity detail(String orderId) {
		DetailActivity a = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("id", orderId)).setup().get();
		waitFor("the order", () -> orderId.equals(text(a, R.id.tvorderno)) && a.findViewById(R.id.btnaction).getVisibility() != View.INVISIBLE
				&& !text(a, R.id.tvtotal).isEmpty());
		return a;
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

}
