/*
 * Shows one product, taken from the serialized "entity" extra, in a ProductView. A paused flag set
 * in onPause makes onResume refresh the cart count only after the screen has really been paused,
 * not on its first resume. A child result with request code 1006 and RESULT_OK closes this screen.
 */
package com.evnenor.travel.app.activity.product;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.product.ProductView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.CartItem;
import unnamed.ProductDetailBackListener;

public class DetailActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ProductView uvproduct;

	// paused
	private boolean paused;

	// parameter
	private CartItem product;

	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_product_detail);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// There is no hasExtra check, so a missing "entity" leaves product null and setProduct
		// receives null.
		product = (CartItem)intent.getSerializableExtra("entity");
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		uvproduct.setProduct(product);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new ProductDetailBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode){
		case 1006:
			if(resultCode == RESULT_OK){
				finish();
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// On the first resume after creation paused is still false, so there is no refresh. After
		// returning from another screen, paused is true, so the count is refreshed once and the
		// flag is reset.
		if(paused){
			paused = false;

			// The null check skips the refresh when the view field has not been set.
			if(uvproduct != null) uvproduct.refreshCartNumber();
		}
	}
}
