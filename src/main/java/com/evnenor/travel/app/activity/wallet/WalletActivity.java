/*
 * Wallet home screen. onApplyLoadingData lazily builds a WalletApi and asks it for the balance,
 * passing a WalletBalanceCallback that holds this activity. setWalletEntity stores a WalletInfo,
 * and refreshWallet then renders it, writing the balance and rebuilding one RechargeItemView row
 * per recharge option. onActivityResult reloads the same way when request 1005 returns RESULT_OK.
 * The title, withdraw and help views get listeners built from this activity.
 */
package com.evnenor.travel.app.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;

import java.util.List;

import unnamed.RechargeItemView;
import unnamed.WalletBalanceCallback;
import unnamed.WalletCloseListener;
import unnamed.WalletHelpListener;
import unnamed.WalletInfo;
import unnamed.WalletApi;
import unnamed.WalletMoneyLogListener;
import unnamed.WalletRechargeListener;
import unnamed.WalletWithdrawListener;

public class WalletActivity extends LoadingActivity {

	@ViewInject private ImageView titlebar_btnleft;
	@ViewInject private TextView titlebar_tvright,
								 tvbalance,tvhelp;
	@ViewInject private Button btnwithdraw;
	@ViewInject private LinearLayout llrecharge;

	private WalletApi mWalletModel;
	private WalletInfo walletEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
	}

	@Override
	protected int getStatusBarColor() {
		return getResources().getColor(R.color.main_fg);
	}

	@Override
	protected boolean getAutoLoading() {
		return true;
	}

	@Override
	public void onApplyLoadingData() {
		super.onApplyLoadingData();
		loadWalletData();
	}

	@Override
	protected void onActivityResult(
		int requestCode,
		int resultCode,
		Intent data
		) {
		super.onActivityResult(requestCode,resultCode,data);
		switch(requestCode){
		// reload the balance once a recharge came back successfully
		case 1005:
			// Any result other than RESULT_OK, a cancel included, leaves the shown balance as it
			// is.
			switch (resultCode) {
			case Activity.RESULT_OK:
				loadWalletData();
				break;

			case Activity.RESULT_CANCELED:
			default:
				break;
			}
			break;
		}
	}

	@Override protected void onBindListener() {
		super.onBindListener();
		titlebar_btnleft.setOnClickListener(new WalletCloseListener(WalletActivity.this));
		titlebar_tvright.setOnClickListener(new WalletMoneyLogListener(WalletActivity.this));
		btnwithdraw.setOnClickListener(new WalletWithdrawListener(WalletActivity.this));
		tvhelp.setOnClickListener(new WalletHelpListener(WalletActivity.this));
	}

	private void loadWalletData() {
		// The API object is made on the first load and reused by every later reload, such as the
		// one after request 1005 succeeds.
		if(mWalletModel == null) mWalletModel = new WalletApi(this);
		gotoLoading(); mWalletModel.getBalance(
			new WalletBalanceCallback(this)
			);
	}

	public static void refreshWallet(
		final WalletActivity activity
		) {
		activity.bindWalletView();
	}

	/**
	 * Needs walletEntity set beforehand through setWalletEntity, since its balance and recharge
	 * fields are read without a null check.
	 */
	private void bindWalletView() {
		tvbalance.setText(String.valueOf(walletEntity.balance));
		// Old rows are cleared first, so each refresh shows only the current options instead of
		// adding them to the previous ones.
		llrecharge.removeAllViews();
		final WalletInfo.RechargeItem[] rechargeitems = walletEntity.recharge;
		// A null recharge array leaves the row container empty; three options give three rows,
		// each with its own WalletRechargeListener.
		if(rechargeitems != null) for(final WalletInfo.RechargeItem data : rechargeitems) {
			final RechargeItemView itemview = new RechargeItemView(this);
			itemview.setData(data); itemview.setListener(new WalletRechargeListener(this));
			llrecharge.addView(itemview);
		}
	}

	public static void openActivity(
		final WalletActivity activity,
		final Class c
		) {
		activity.startActivity(c);
	}

	/**
	 * Stores the entity and returns it, so a caller can assign and use it in one expression;
	 * refreshWallet renders whatever is stored here.
	 */
	public static WalletInfo setWalletEntity(
		final WalletActivity activity,
		final WalletInfo entity
		) {
		return activity.walletEntity = entity;
	}

	public static WalletInfo getWalletEntity(
		final WalletActivity activity
		) {
		return activity.walletEntity;
	}

	/**
	 * Callback for a tap on one recharge row, given the tapped view and the option that row shows.
	 */
	public interface RechargeItemListener {

		void onItemClick(
			View item,
			WalletInfo.RechargeItem data
			);

	}

}
