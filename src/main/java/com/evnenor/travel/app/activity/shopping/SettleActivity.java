/*
 * Settlement screen. It reads a serialized list of cart items from the "entity" extra, passes it
 * to a SettleView, and puts a back listener on the title bar.
 */
package com.evnenor.travel.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.settle.SettleView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import java.util.ArrayList;

import unnamed.CartItem;
import unnamed.SettleBackListener;

public class SettleActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private SettleView uvsettle;

	// parameter
	private ArrayList<CartItem> products;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settle);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// This is an unchecked cast, so the extra must be an ArrayList of CartItem. A missing
		// extra gives null, which is passed straight to setProducts.
		products = (ArrayList<CartItem>)intent.getSerializableExtra("entity");
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		uvsettle.setProducts(products);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new SettleBackListener(this));
	}
}
