/*
 * Lays out City entries as a three-column grid of GridItem cells with no footer, taking its
 * spacing and selector from resources.
 */
package com.evnenor.travel.app.view.nearby.city;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.MGridView;

import unnamed.City;
import unnamed.ResultCallback;

public class GridView extends MGridView<City> {

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean hasFooter() {
		return false;
	}

	@Override
	protected int getListViewType() {
		return 0;
	}

	@Override
	protected void initView() {

		super.initView();

		// The cast truncates each dimension to whole pixels.
		int h_spacing = (int) getResources().getDimension(
				R.dimen.nearby_city_h_spacing);
		int v_spacing = (int) getResources().getDimension(
				R.dimen.nearby_city_v_spacing);
		setNumColumns(3);
		setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
		setHorizontalSpacing(h_spacing);
		setVerticalSpacing(v_spacing);
		setSelector(R.drawable.nearby_city_selector);
	}

	@Override
	public ResultCallback<City> createItemView(int position, City city,
			int viewType) {
		// Builds a fresh cell on every call; position and city are not used here.
		return new GridItem(mContext);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Replaces the parent's height limit with a very large AT_MOST size, so the grid measures
		// to the full height of all its rows instead of scrolling inside a fixed height. The shift
		// keeps the size within the bits that MeasureSpec leaves for it.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
