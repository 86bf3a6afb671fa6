/*
 * Shows one order in an OrderView. The order comes from the launching intent, either as a full
 * serialized "entity" or, failing that, as a bare "id" wrapped in a new Order. onApplyData then
 * hands it to the view. Results from child screens either refresh the view (request 1005) or close
 * this screen (request 1006), in each case only on RESULT_OK.
 */
package com.evnenor.travel.app.activity.order;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.LoadingActivity;
import com.evnenor.travel.app.view.order.OrderView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.Order;
import unnamed.OrderDetailBackListener;

public class DetailActivity extends LoadingActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private OrderView uvorder;

	// parameter
	private Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_detail);
	}

	@Override
	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

		// "entity" wins when both extras are present. With neither extra, order stays null and
		// setOrder receives null.
		if(intent.hasExtra("entity")){
			order = (Order)intent.getSerializableExtra("entity");
		}
		else if(intent.hasExtra("id")){
			// Only orderid is filled in, so the view has nothing but the id to work from.
			order = new Order();
			order.orderid = intent.getStringExtra("id");
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		uvorder.setOrder(order);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new OrderDetailBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request code, and any result other than RESULT_OK, is ignored.
		switch (requestCode) {
		case 1005:
			if(resultCode == RESULT_OK){
				uvorder.refresh();
			}
			break;
		case 1006:
			if(resultCode == RESULT_OK){
				finish();
			}
			break;
		}
	}
}
