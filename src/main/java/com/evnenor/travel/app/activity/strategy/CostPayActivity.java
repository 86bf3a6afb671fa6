/*
 * Full-screen payment chooser that sends a fixed amount for one strategy through either the WeChat
 * (Tenpay) or the Alipay client. It requires a non-empty "id" String and a positive "money"
 * double, and finishes with an error otherwise. Each pay method shows the loading state and passes
 * strategyId and money to its client with a callback built on this activity. Listener classes
 * reach those private methods through the static forwarders.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.external.pay.Alipay;
import com.evnenor.travel.external.pay.Tenpay;
import com.evnenor.travel.utils.ViewInject;

import unnamed.CostPay2sCallback;
import unnamed.CostPay3sCallback;
import unnamed.CostPayAltClickListener;
import unnamed.CostPayBackClickListener;
import unnamed.CostPayClickListener;
import unnamed.StringUtils;

/**
 * 攻略 -> 打赏支付页面
 */
public class CostPayActivity extends LoadingActivity {

	/**
	 * Root view of the full-screen layout, whose click is handled by CostPayBackClickListener.
	 */
	@ViewInject private View root;
	/** 微信支付按钮 */
	@ViewInject private View btnwechat;
	/** 支付宝支付按钮 */
	@ViewInject private View btnalipay;
	
	private String strategyId;
	private double money;
	
	@Override
	protected boolean isFullScreen(){
		return true ;
	}
	
	/**
	 * 获路获取信息
	 */
	@Override protected void onQueryArguments(Intent args) {
		super.onQueryArguments(args);
		
		// 获取信息
		strategyId = args.getStringExtra("id");
		// Defaults to 0 when the extra is absent, which the check below rejects along with
		// negative amounts.
		money      = args.getDoubleExtra("money", 0);
		if (StringUtils.isEmpty(strategyId) || money <= 0){
			showToastMessage(R.string.error_param);
			finish();
		}
	}
	
	/**
	 * 绑定监听器
	 */
	@Override protected void onBindListener() {
		super.onBindListener();

		root.setOnClickListener(new CostPayBackClickListener(this));
		// 微信支付
		btnwechat.setOnClickListener(new CostPayClickListener(this));
		// 支付宝支付
		btnalipay.setOnClickListener(new CostPayAltClickListener(this));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_cost_pay);
	}
	
	/**
	 * 利用微信支付
	 */
	private void payWithTenpay(){
		// 提交请求
		gotoLoading();
		// money is passed on as the same double that CostActivity sent, and CostPay2sCallback
		// receives the result.
		Tenpay.get().startPay_Cost(strategyId, money, new unnamed.CostPay2sCallback(this));
	}
	
	/**
	 * 利用支付宝支付
	 */
	private void payWithAlipay(){
		// 提交请求
		gotoLoading();
		// Same request shape as the Tenpay path, with CostPay3sCallback receiving the result.
		Alipay.get().startPay_Cost(strategyId, money, new CostPay3sCallback(this));
	}
	
	/**
	 * Static forwarders let outside listeners start either payment and show toasts by resource id.
	 */
	public static void payWithTenpay(CostPayActivity payActivity) {
		payActivity.payWithTenpay();
	}
	
	public static void showToast(CostPayActivity payActivity, int resId) {
		payActivity.showToastMessage(resId);
	}
	
	public static void payWithAlipay(CostPayActivity costPayActivity) {
		costPayActivity.payWithAlipay();
	}
	
	public static void showToast2(CostPayActivity costPayActivity, int resId) {
		costPayActivity.showToastMessage(resId);
	}
}
