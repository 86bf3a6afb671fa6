/*
 * Renders one city as a grid cell showing its thumbnail and name. Clicks on the thumbnail and on
 * the cell both go to one GridItemClickListener, which gets the cell's context and City through
 * the static accessors. The Alt and Owner variants return the same two fields.
 */
package com.evnenor.travel.app.view.nearby.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.imageview.MThumbImageView;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.City;
import unnamed.GridItemClickListener;

public class GridItem extends MRelativeLayout<City> {

	@ViewInject
	private MThumbImageView imgthumb;

	@ViewInject
	private TextView tvname;

	public GridItem(Context context) {
		super(context);
	}

	public GridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_nearby_city_griditem;
	}

	@Override
	protected void onApplyData() {

		imgthumb.setImageUrl(mData.thumb);
		tvname.setText(mData.name);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		// One listener instance serves both the thumbnail and the cell, so a tap on either is
		// handled the same way.
		GridItemClickListener clickListener = new GridItemClickListener(this);
		imgthumb.setOnClickListener(clickListener);
		setOnClickListener(clickListener);
	}

	// 以下静态方法供外部监听器调用
	public static Context readContext(GridItem item) {
		return item.mContext;
	}

	/**
	 * Returns the same context as readContext, as does every other context accessor here.
	 */
	public static Context readContextAlt(GridItem item) {
		return item.mContext;
	}

	public static Context readOwnerContext(GridItem item) {
		return item.mContext;
	}

	public static Context readOwnerContextAlt(GridItem item) {
		return item.mContext;
	}

	public static City readItem(GridItem item) {
		return item.data;
	}

	/**
	 * Identical to readItem; both return the bound city.
	 */
	public static City readItemAlt(GridItem item) {
		return item.data;
	}
}
