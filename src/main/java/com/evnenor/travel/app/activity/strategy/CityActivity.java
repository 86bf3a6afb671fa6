/*
 * Shows a list loaded for one city, which is passed as the "entity" extra, and titles the page
 * with the city's name. The back action goes through CityBackClickListener.
 */
package com.evnenor.travel.app.activity.strategy;

import android.content.Intent;
import android.os.Bundle;

import com.evnenor.travel.R;
import com.evnenor.travel.activity.BaseActivity;
import com.evnenor.travel.app.view.strategy.city.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.TitleBar;

import unnamed.City;
import unnamed.CityBackClickListener;
import unnamed.StringUtils;

public class CityActivity extends BaseActivity {

	@ViewInject
	private ListView lstdata;

	@ViewInject
	private TitleBar titlebar;

	private City city;

	@Override
	protected void onApplyData() {
		super.onApplyData();
		titlebar.setTitle(city.name);
		lstdata.loadCity(city.code);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		titlebar.setLeftClickListener(new CityBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.setContentView(R.layout.activity_strategy_city);
	}

	/**
	 * Without a city or a non-empty city code, the page shows a parameter error and finishes.
	 */
	@Override
	protected void onQueryArguments(Intent paramIntent) {
		super.onQueryArguments(paramIntent);
		city = (City) paramIntent.getSerializableExtra("entity");
		if (city == null || StringUtils.isEmpty(city.code)) {
			showToastMessage(R.string.error_param);
			this.finish();
		}
	}

}
