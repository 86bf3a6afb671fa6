/*
 * Shopping cart screen with an item list and a buy bar. An optional "entity" extra marks the
 * current cart item, and onApplyData hands it to the list and then refreshes. Listener classes
 * built from this activity handle the title buttons, item changes and buy selection, reaching the
 * list and buy view through the static getters. When a child screen with request code 1006 returns
 * RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package com.evnenor.travel.app.activity.shopping;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.shopping.BuyView;
import com.evnenor.travel.app.view.shopping.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.CartItem;
import unnamed.ShoppingBackListener;
import unnamed.ShoppingBuyListener;
import unnamed.ShoppingItemListener;
import unnamed.ShoppingRightListener;

public class ShoppingActivity extends BaseActivity {

	/**
	 * These static accessors give the outside listener classes access to the private list and buy
	 * view.
	 */
	public static ListView getListView(ShoppingActivity activity){
		return activity.lstdata;
	}

	public static BuyView getBuyView(ShoppingActivity activity){
		return activity.uvbuy;
	}

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ListView lstdata;

	@ViewInject
	private BuyView uvbuy;

	// parameter
	private CartItem cartItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shopping);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// Without the extra, cartItem stays null and setCurrentItem receives null.
		if(intent.hasExtra("entity")){
			cartItem = (CartItem)intent.getSerializableExtra("entity");
		}
	}

	@Override
	protected void onApplyData() {
		// setCurrentItem comes before refresh so the refreshed list already knows which item is
		// current.
		lstdata.setCurrentItem(cartItem);
		lstdata.refresh();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new ShoppingBackListener(this));
		titlebar.setRightClickListener(new ShoppingRightListener(this));

		lstdata.setChangeListener(new ShoppingItemListener(this));

		uvbuy.setSelectListener(new ShoppingBuyListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1006:
			if(resultCode == RESULT_OK){
				// Setting RESULT_OK before finish passes the success back to whichever screen
				// started this one for a result.
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}
}
