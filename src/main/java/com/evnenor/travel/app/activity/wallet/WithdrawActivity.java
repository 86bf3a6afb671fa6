/*
 * Withdrawal form. onQueryArguments reads a WalletInfo.WithdrawItem from the "entity" extra.
 * onApplyData shows its rmb and money figures and, when nexttime is positive, a formatted
 * next-time row. The static submitWithdraw runs the private checks on amount, account and name in
 * that order. Only when all three pass does it open a confirm dialog, whose WithdrawClickListener
 * carries the entered values. The WalletApi field is set and read only through the static
 * accessors.
 */
package com.evnenor.travel.app.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.text.DecimalFormat;

import unnamed.DialogUtils;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.WalletInfo;
import unnamed.WalletApi;
import unnamed.WithdrawCloseListener;
import unnamed.WithdrawClickListener;
import unnamed.WithdrawHelpListener;
import unnamed.WithdrawSubmitListener;

public class WithdrawActivity extends LoadingActivity {

	@ViewInject private TitleBar titlebar;
	@ViewInject private EditText tvaccount,
								 tvname,tvmoney;
	@ViewInject private TextView tvrmb,
								 tvmb,tvnexttime,tvhelp;
	@ViewInject private Button btnaction;
	@ViewInject private View llnexttime;

	private WalletApi mWalletModel;
	private WalletInfo.WithdrawItem withdrawInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
	}

	@Override
	protected void onQueryArguments(Intent data) {
		super.onQueryArguments(data);
		withdrawInfo = (WalletInfo.WithdrawItem) data.getSerializableExtra("entity");
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
		// Always two decimals: rmb 5 shows as 5.00 and 0.5 as 0.50.
		tvrmb.setText(new DecimalFormat("0.00").format(withdrawInfo.rmb));
		tvmb.setText(getString(R.string.wallet_withdraw_mb,withdrawInfo.money));
		// A nexttime of zero or less hides the row with GONE, so the row takes no space in the
		// layout.
		if(withdrawInfo.nexttime > 0){
			tvnexttime.setText(StringUtils.formatTime(withdrawInfo.nexttime));
			llnexttime.setVisibility(View.VISIBLE);
		}else{
			llnexttime.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new WithdrawCloseListener(WithdrawActivity.this));
		btnaction.setOnClickListener(new WithdrawSubmitListener(WithdrawActivity.this));
		tvhelp.setOnClickListener(new WithdrawHelpListener(WithdrawActivity.this));
	}

	public static void submitWithdraw(
		final WithdrawActivity activity
		) {
		activity.validateWithdrawForm();
	}			

	/**
	 * Each failed check shows a toast, opens the keyboard on the failing field, focuses it and
	 * returns, so only the first problem is reported and no dialog appears.
	 */
	private void validateWithdrawForm() {
		final String strmoney = tvmoney.getText().toString().trim();
		if(StringUtils.isEmpty(strmoney)){
			showToastMessage(getString(R.string.verifyinput_plsinput,getString(R.string.wallet_withdraw_take_tip)));
			UiUtils.showSoftInput(this,tvmoney);
			tvmoney.requestFocus();
			return;
		}else if(parseAmount(strmoney) <= 0 || parseAmount(strmoney) > withdrawInfo.rmb){
			showToastMessage(R.string.wallet_withdraw_take_invalid);
			UiUtils.showSoftInput(this,tvmoney);
			tvmoney.requestFocus();
			return;
		}

		final String stracc = tvaccount.getText().toString().trim();
		if(StringUtils.isEmpty(stracc)){
			showToastMessage(getString(R.string.verifyinput_plsinput,getString(R.string.wallet_withdraw_aliaccount_tip)));
			UiUtils.showSoftInput(this,tvaccount);
			tvaccount.requestFocus();
			return;
		}

		final String strname = tvname.getText().toString().trim();
		if(StringUtils.isEmpty(strname)){
			showToastMessage(getString(R.string.verifyinput_plsinput,getString(R.string.wallet_withdraw_aliname_tip)));
			UiUtils.showSoftInput(this,tvname);
			tvname.requestFocus();
			return;
		}

		// The trimmed money text, not the parsed number, goes into both the confirm message and
		// the listener.
		DialogUtils.showDialog(
			this, 0,"",
			getString(R.string.wallet_withdraw_confirm,strmoney,stracc),
			getString(R.string.wallet_withdraw_confirm_ok),
			getString(R.string.wallet_withdraw_confirm_cancel),
			new WithdrawClickListener(WithdrawActivity.this,stracc,strname,strmoney)
			);
	}

	/**
	 * Returns -1 instead of throwing on unparsable input, and the caller's range check then
	 * rejects that value.
	 */
	private static double parseAmount(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Stores and returns the model; no other code in this class assigns mWalletModel.
	 */
	public static WalletApi setWalletModel(
		final WithdrawActivity activity,
		final WalletApi model
		) {
		return activity.mWalletModel = model;
	}

	public static WalletApi getWalletModel(
		final WithdrawActivity activity
		) {
		return activity.mWalletModel;
	}

}
