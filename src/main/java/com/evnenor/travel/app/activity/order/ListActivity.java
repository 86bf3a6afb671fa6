/*
 * Shows the order list with a back button in the title bar. When a child screen started with
 * request code 1005 returns RESULT_OK, the list is refreshed. All other results are ignored.
 */
package com.evnenor.travel.app.activity.order;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.order.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.OrderListBackListener;

public class ListActivity extends BaseActivity {

	@ViewInject
	private TitleBar titlebar;

	@ViewInject
	private ListView lstdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_list);
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();

		titlebar.setLeftClickListener(new OrderListBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1005:
			if(resultCode == RESULT_OK){
				// The null check skips the refresh when the list field has not been set.
				if(lstdata != null) lstdata.refresh();
			}
			break;
		}
	}
}
