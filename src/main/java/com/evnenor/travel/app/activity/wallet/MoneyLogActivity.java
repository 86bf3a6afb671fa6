/*
 * Money log screen: onCreate inflates activity_moneylog, onApplyData adds nothing to the base
 * behaviour, and onBindListener gives the title bar's left button a MoneyLogBackListener built
 * with this activity as its argument.
 */
package com.evnenor.travel.app.activity.wallet;

import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.wallet.money.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.MoneyLogBackListener;

public class MoneyLogActivity extends BaseActivity {

	@ViewInject private ListView lstdata;
	@ViewInject private TitleBar titlebar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneylog);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new MoneyLogBackListener(MoneyLogActivity.this));
	}
}
