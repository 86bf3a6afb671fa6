/*
 * Shows the spending records of one strategy. The strategy id from the launching intent drives the
 * list view's search. Each title bar button gets a listener object holding this activity. A wallet
 * request runs behind a loading state. Two public static helpers expose the private wallet call
 * and list field to code outside the class.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.strategy.costlog.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.CostLogBackClickListener;
import unnamed.CostLogMarkAllCallback;
import unnamed.CostLogMarkAllClickListener;
import unnamed.WalletApi;

/**
 * 消费记录
 */
public class CostLogActivity extends LoadingActivity {

	@ViewInject private ListView lstdata;
	
	@ViewInject private TitleBar       titlebar;
	
	/** 攻略ID */
	private String strategyId;
	
	private WalletApi mWalletModel;
	
	/**
	 * 获取信息
	 */
	@Override protected void onQueryArguments(Intent args) {
		// strategyId stays null when the intent carries no "id" extra, and that null is then
		// handed to the list search.
		super.onQueryArguments(args);
		
		// 获取信息
		strategyId = args.getStringExtra("id");
	}
	
	/**
	 * 绑定监听器
	 */
	@Override protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new CostLogBackClickListener(this));
		
		titlebar.setRightClickListener(new CostLogMarkAllClickListener(this));
	}
	
	/**
	 * 初始化Data
	 */
	@Override protected void onApplyData() {
		super.onApplyData();
		
		// 加载记录列表
		lstdata.search(strategyId);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_costlog);
	}
	
	/**
	 * The wallet model is created on first use. Loading is shown before the records are marked read.
	 */
	private void loadWalletLogs() {
		if (mWalletModel == null)
			mWalletModel = new unnamed.WalletApi(this);
		
		gotoLoading();
		mWalletModel.markAllRead(new CostLogMarkAllCallback(this));
	}
	
	/**
	 * This lets outside code start the private wallet request; the argument must not be null.
	 */
	public static void loadLogs(CostLogActivity costLogActivity) {
		costLogActivity.loadWalletLogs();
	}
	
	public static ListView getLstdata(CostLogActivity costLogActivity) {
		return costLogActivity.lstdata;
	}
}
