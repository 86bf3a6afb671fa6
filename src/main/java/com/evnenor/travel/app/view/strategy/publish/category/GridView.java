/*
 * Lays region options out as a four-column grid with no footer, made of GridItem cells that all
 * share one CategoryItemSelectListener. selectByCode sets the flags so only the option with a
 * matching code is checked. getSelectedCategory reads the first flagged option back, and
 * getRandomCode picks the code of any option. onMeasure lets the grid take its full content
 * height.
 */
package com.evnenor.travel.app.view.strategy.publish.category;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.MGridView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.CategoryItemSelectListener;
import unnamed.RegionOption;
import unnamed.ResultCallback;
import unnamed.StringUtils;

public class GridView extends MGridView<RegionOption> {

	private GridItem.ItemClickListener itemListener = new CategoryItemSelectListener(this);

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ResultCallback<RegionOption> createItemView(int position, RegionOption data, int viewType) {
		GridItem aGridItem = new GridItem(mContext);
		aGridItem.setClickListener(itemListener);
		return aGridItem;
	}

	public void selectByCode(String code) {
		// An empty code is ignored and keeps the current selection, while a code that matches
		// nothing clears every flag.
		if (StringUtils.isEmpty(code)) {
			return;
		}

		ArrayList<RegionOption> categories = getData();
		if (categories != null) {
			for (int i = 0; i < categories.size(); i++) {
				categories.get(i).selected = code.equals(categories.get(i).code);
			}

			notifyDataSetChanged();
		}

	}

	@Override
	public boolean hasFooter() {
		return false;
	}

	@Override
	protected int getListViewType2() {
		return 0;
	}

	public RegionOption getSelectedCategory() {

		ArrayList<RegionOption> categories = getData();
		if (categories != null) {
			for (int i = 0; i < categories.size(); i++) {
				if (categories.get(i).selected) {
					return categories.get(i);
				}
			}
		}

		return null;
	}
	
	public String getRandomCode() {

		ArrayList<RegionOption> categories = getData();
		if (categories!=null&&categories.size()>0) {
			Random aRandom = new Random();
			// nextInt(size) returns 0 to size-1, so with 4 options each of the indices 0 to 3 is
			// equally likely.
			return categories.get(aRandom.nextInt(categories.size())).code;
		}

		return "";
	}

	@Override
	protected void initView() {
		super.initView();

		int hSpacing = (int) getResources().getDimension(R.dimen.category_h_spacing);
		int vSpacing = (int) getResources().getDimension(R.dimen.category_v_spacing);

		setNumColumns(4);
		setStretchMode(STRETCH_COLUMN_WIDTH);
		setHorizontalSpacing(hSpacing);
		setVerticalSpacing(vSpacing);

		setSelector(R.drawable.category_selector);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// measure at full height so every row shows inside a scrolling parent
		int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The size is shifted right by two because a MeasureSpec keeps its mode in the top two
		// bits, which leaves 30 bits for the size.
		super.onMeasure(widthMeasureSpec, mExpandSpec);
	}
}
