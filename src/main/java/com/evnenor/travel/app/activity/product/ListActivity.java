/*
 * Product list screen with a cart badge. The left and right title buttons and the cart view get
 * click listeners built from this activity. On every resume the badge is refreshed from the shared
 * CartManager count. The static launch and relaunch helpers let outside listener classes start
 * screens through this activity.
 */
package com.evnenor.travel.app.activity.product;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.product.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.CartManager;
import unnamed.ProductListBackListener;
import unnamed.ProductListRightListener;
import unnamed.ShoppingCartClickListener;

public class ListActivity extends BaseActivity {

	/**
	 * launch and relaunch behave identically here: each calls startActivity on the given activity
	 * with the given class.
	 */
	public static void launch(ListActivity activity, Class<?> cls){
		activity.startActivity(cls);
	}

	public static void relaunch(ListActivity activity, Class<?> cls){
		activity.startActivity(cls);
	}

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ListView lstdata;

	@ViewInject
	private View vwshopping;

	@ViewInject
	private TextView tvshoppingnumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_list);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new ProductListBackListener(this));
		titlebar.setRightClickListener(new ProductListRightListener(this));

		vwshopping.setOnClickListener(new ShoppingCartClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refreshing in onResume also covers returning from screens that changed the cart.
		updateCartNumber();
	}

	private void updateCartNumber(){
		int number = CartManager.get().getItemCount();
		// A count of zero or less hides the badge with GONE, so it takes no layout space. For
		// example, 3 items shows "3" and makes the badge visible.
		if(number > 0){
			tvshoppingnumber.setText(String.valueOf(number));
			tvshoppingnumber.setVisibility(View.VISIBLE);
		}
		else tvshoppingnumber.setVisibility(View.GONE);
	}
}
