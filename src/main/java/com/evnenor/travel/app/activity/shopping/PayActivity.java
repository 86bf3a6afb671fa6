/*
 * Payment screen for an order passed as the serialized "entity" extra. onApplyData shows the order
 * id and the formatted total, and the balance, WeChat and Alipay buttons get click listeners built
 * from this activity. The static helpers let those listener classes reach private members. pay()
 * switches to the loading state and asks a lazily created PayManager to pay the order id, with a
 * PayCallback bound to this activity receiving the outcome. showToast, showMessage and showHint
 * all show the same toast.
 */
package com.evnenor.travel.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.BalanceClickListener;
import unnamed.Order;
import unnamed.PayBackListener;
import unnamed.PayCallback;
import unnamed.PayManager;
import unnamed.StringUtils;
import unnamed.AlipayClickListener;
import unnamed.PayWechatClickListener;

public class PayActivity extends LoadingActivity {

	/**
	 * A static wrapper is needed because pay is private, and the click listeners live outside this
	 * class.
	 */
	public static void pay(PayActivity activity){
		activity.pay();
	}

	public static void showToast(PayActivity activity, int resid){
		activity.showToastMessage(resid);
	}

	public static void launch(PayActivity activity, Class<?> cls){
		activity.startActivity(cls);
	}

	public static Order getOrder(PayActivity activity){
		return activity.order;
	}

	public static void showMessage(PayActivity activity, int resid){
		activity.showToastMessage(resid);
	}

	public static void showHint(PayActivity activity, int resid){
		activity.showToastMessage(resid);
	}

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private TextView tvorderno;

	@ViewInject
	private TextView tvtotal;

	@ViewInject
	private TextView btnbalance;

	@ViewInject
	private TextView btnwechat;

	@ViewInject
	private TextView btnalipay;

	// parameter
	private Order order;

	// payment manager
	private PayManager payManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_pay);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// Callers must pass the order under "entity", because onApplyData and pay read its fields
		// without a null check.
		order = (Order)intent.getSerializableExtra("entity");
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		tvorderno.setText(order.orderid);
		tvtotal.setText(StringUtils.formatMoney(order.totalfee, false));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new PayBackListener(this));

		btnbalance.setOnClickListener(new BalanceClickListener(this));
		btnwechat.setOnClickListener(new PayWechatClickListener(this));
		btnalipay.setOnClickListener(new AlipayClickListener(this));
	}

	private void pay(){
		// The PayManager is created on the first payment and reused afterwards, so repeated taps
		// share one instance.
		if(payManager == null) payManager = new PayManager(this);

		gotoLoading();
		payManager.pay(order.orderid, new PayCallback(this));
	}
}
