/*
 * Displays one calculated AMap route as a selectable card. The bound RouteOverLay supplies an
 * AMapNaviPath whose total time and length are formatted into a duration and a distance, and the
 * strategy code from setStrategy picks the title. setStrategy must therefore run before data is
 * applied for the title to match. setSelected swaps backgrounds and text colours between the
 * selected and unselected styles.
 */
package com.evnenor.travel.app.view.navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.view.RouteOverLay;
import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.text.DecimalFormat;

public class RouteView extends MLinearLayout<RouteOverLay> {
	@ViewInject
	private View lltimedistance;

	@ViewInject
	private TextView tvtitle;

	@ViewInject
	private TextView tvtime;

	@ViewInject
	private TextView tvdistance;

	private int strategy;
	/**
	 * Assigned in initView rather than at declaration, and onApplyData relies on it being set.
	 */
	private DecimalFormat decimalFormat;

	public RouteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private String getStrategyText() {
		// route strategy codes: 11 short, 12 fast, 13 no highway
		switch (strategy) {
			case 11:
				return getResources().getString(R.string.navigate_route_strategy_short);
			case 12:
				return getResources().getString(R.string.navigate_route_strategy_fast);
			case 13:
				return getResources().getString(R.string.navigate_route_strategy_nohighspeed);
		}

		// Any code other than 11, 12 or 13 falls through to the generic string, which is numbered
		// with state + 1.
		return getResources().getString(
				R.string.navigate_route_strategy_other, String.valueOf(state + 1));
	}

	public void setStrategy(int strategy) {
		this.strategy = strategy;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setOrientation(LinearLayout.VERTICAL);
		decimalFormat = new DecimalFormat("0.#");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_navigate_route;
	}

	public int getStrategy() {
		return strategy;
	}

	@Override
	protected void onApplyData() {

		// Any exception from the path or the formatting is caught and printed, and views not yet
		// updated keep their previous text.
		try {

			if (null != data) {
				AMapNaviPath path = data.getAMapNaviPath();
				// 路线标题，描述
				tvtitle.setText(getStrategyText());
				int time = path.getAllTime();
				int distance = path.getAllLength();
				String info;
				// Time is in seconds. Up to an hour, minutes are rounded up: 61 s gives
				// ceil(61/60) = 2 minutes, and 3600 s gives 60.
				if (time <= 60 * 60) {
					int pf = (int) Math.ceil((float) time / 60);
					info = getResources().getString(R.string.navigate_route_time_minute,
							decimalFormat.format(pf));
				} else {
					// Over an hour, hours are floored and the remaining minutes rounded up: 3725 s
					// gives 1 h and ceil(125/60) = 3 min. An exact 7200 s leaves remainder 0, so
					// pfm is 0 and the hour-only string is used.
					int pfh = (int) Math.floor((float) time / 3600);
					int pfm = (int) Math.ceil((float) (time % 3600) / 60);
					if (pfm == 0) {
						info = getResources().getString(R.string.navigate_route_time_hour,
								String.valueOf(pfh));
					} else {
						info = getResources().getString(R.string.navigate_route_time_hourminute,
								String.valueOf(pfh),
								String.valueOf(pfm));
					}
				}
				tvtime.setText(info);

				// Under 1000 the length is shown in metres; 1500 becomes 1500 / 1000 = 1.5 in the
				// kilometre string.
				if (distance < 1000) {
					info = getResources().getString(R.string.navigate_route_distance_meter,
							decimalFormat.format(distance));
				} else {
					info = getResources().getString(R.string.navigate_route_distance_kilometer,
							decimalFormat.format((float) distance / 1000));
				}
				tvdistance.setText(info);

				setVisibility(View.VISIBLE);
			} else {
				// A null overlay hides the card and clears all three texts.
				setVisibility(View.GONE);
				tvtitle.setText("");
				tvtime.setText("");
				tvdistance.setText("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// Restyles the title strip and the time/distance panel. The selected look uses white title
		// text and main_fg details; the unselected look uses widget_mtextview_fg throughout.
		if (selected) {
			tvtitle.setBackgroundResource(R.drawable.route_t_selected);
			tvtitle.setTextColor(getResources().getColor(R.color.white));

			lltimedistance.setBackgroundResource(R.drawable.route_b_selected);
			tvtime.setTextColor(getResources().getColor(R.color.main_fg));
			tvdistance.setTextColor(getResources().getColor(R.color.main_fg));
		} else {
			tvtitle.setBackgroundResource(R.drawable.route_t_unselect);
			tvtitle.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));

			lltimedistance.setBackgroundResource(R.drawable.route_b_unselect);
			tvtime.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
			tvdistance.setTextColor(getResources().getColor(R.color.widget_mtextview_fg));
		}
	}
}
