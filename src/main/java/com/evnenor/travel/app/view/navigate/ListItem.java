/*
 * Renders one recorded navigation trip as a vertical list row. The base layout class inflates the
 * layout from getLayoutId and fills the @ViewInject text fields, then onApplyData formats the
 * bound Navigation into title, type, time span, distance, speeds and addresses. Click and
 * long-click handlers are attached in onBindListener. They reach back into the row through the
 * static accessors, which expose the context, the bound data and the OnItemActionListener that the
 * owning list injected with setListener.
 */
package com.evnenor.travel.app.view.navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;

import java.text.DecimalFormat;

import unnamed.Navigation;
import unnamed.NavigateItemClick;
import unnamed.NavigateItemLongClick;
import unnamed.StringUtils;

public class ListItem extends MLinearLayout<Navigation> {
	@ViewInject
	private TextView tvtitle;
	@ViewInject
	private TextView tvtype;

	@ViewInject
	private TextView tvtime;

	@ViewInject
	private TextView tvdistance;

	@ViewInject
	private TextView tvmaxspeed;

	@ViewInject
	private TextView tvavgspeed;

	@ViewInject
	private TextView tvaddrfrom;

	@ViewInject
	private TextView tvaddrto;
	/**
	 * Stays null until setListener is called; the click handlers read it through getListener.
	 */
	private ListView.OnItemActionListener listener;
	/**
	 * Pattern "0.#" keeps at most one decimal and drops a trailing zero, so 12.0 prints as "12"
	 * and 12.34 as "12.3".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.#");

	public ListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListItem(Context context) {
		super(context);
	}

	public void setListener(ListView.OnItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void initView(Context context) {
		super.initView(context);
		setOrientation(LinearLayout.VERTICAL);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_navigate_listitem;
	}

	@Override
	protected void onApplyData() {
		tvtitle.setText(data.getTitle());
		// Only a trip with is_strategy above zero gets the strategy drawable in the right-hand
		// slot; passing 0 removes any drawable previously set on this view.
		tvtitle.setCompoundDrawablesWithIntrinsicBounds(
				0,
				0,
				data.is_strategy > 0 ? R.drawable.navigate_strategy : 0, 0);

		tvtype.setText(getResources().getString(R.string.navigate_type,
				data.getTypeDesc()));
		// Durations under 60 seconds use the seconds string with getSecond, otherwise the minute
		// string with getMinute; both also show the start time formatted from data.from.time and
		// getToTime.
		if (data.getSecond() < 60) {
			tvtime.setText(getResources().getString(
					R.string.navigate_time_second,
					StringUtils.formatShortTime(data.from.time), data.getToTime(),
					data.getSecond()));
		} else {
			tvtime.setText(getResources().getString(
					R.string.navigate_time_minute,
					StringUtils.formatShortTime(data.from.time), data.getToTime(),
					data.getMinute()));
		}

		// Below 1000 the raw value goes into the metre string; otherwise 2300 becomes 2300 /
		// 1000.0F = 2.3 and shows as "2.3" in the kilometre string.
		if (data.distance < 1000) {
			tvdistance.setText(getResources().getString(
					R.string.navigate_distance_m, data.distance));
		} else {
			tvdistance.setText(getResources().getString(
					R.string.navigate_distance_km,
					decimalFormat.format(data.distance / 1000.0F)));
		}

		tvmaxspeed.setText(getResources().getString(
				R.string.navigate_maxspeed,
				decimalFormat.format(data.maxspeed)));

		tvavgspeed.setText(getResources().getString(
				R.string.navigate_avgspeed,
				decimalFormat.format(data.getAvgSpeed())));

		tvaddrfrom.setText(getResources().getString(
				R.string.navigate_addrfrom, data.from.addr));

		tvaddrto.setText(getResources().getString(
				R.string.navigate_addrto, data.to.addr));
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// Both handlers receive this row so they can read its data and listener via the static
		// accessors below.
		setOnClickListener(new NavigateItemClick(this));
		setOnLongClickListener(new NavigateItemLongClick(this));
	}

	/**
	 * These static accessors let the handler classes reach the protected mContext and data fields;
	 * getItemContext and getItemContextRef return the same field, as do getItemData and
	 * getItemPayload.
	 */
	public static Context getItemContext(ListItem listItem) {
		return listItem.mContext;
	}

	public static Object getItemData(ListItem listItem) {
		return listItem.data;
	}

	public static Context getItemContextRef(ListItem listItem) {
		return listItem.mContext;
	}

	public static ListView.OnItemActionListener getListener(ListItem listItem) {
		return listItem.listener;
	}

	public static Object getItemPayload(ListItem listItem) {
		return listItem.data;
	}

}
