/*
 * A four-column grid of UserGroup labels: createItem makes a GridItem for every entry, initView
 * sets the column count, spacing and selector, and getSelectedLabels scans the current data list
 * for picked groups.
 */
package com.evnenor.travel.app.view.initdata;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.MGridView;

import java.util.ArrayList;

import unnamed.ResultCallback;
import unnamed.UserGroup;

/**
 * 标签列表
 */
public class GridView extends MGridView<UserGroup> {

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ResultCallback<UserGroup> createItem(int type, UserGroup data,
			int position) {
		// Type, data and position are ignored, so every entry gets the same cell class.
		return new GridItem(mContext);
	}

	@Override
	public boolean hasFooter() {
		return false;
	}

	@Override
	protected int getListViewType2() {
		return 0;
	}
	
	@Override
	protected void initView() {
		super.initView();
		// getDimension returns pixels as a float; the int cast truncates, so 7.5 becomes 7.
		final int dh = (int) getResources().getDimension(R.dimen.label_h_spacing);
		final int dv = (int) getResources().getDimension(R.dimen.label_v_spacing);
		setNumColumns(4);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setHorizontalSpacing(dh);
		setVerticalSpacing(dv);
		setSelector(R.drawable.label_selector);
	}
	
	public ArrayList<UserGroup> getSelectedLabels() {
		final ArrayList<UserGroup> selected = new ArrayList<UserGroup>();
		final ArrayList<UserGroup> all = getData();
		if (all != null) {
			for (int i = 0; i < all.size(); i++) {
				// A group is kept only when it is flagged selected and its users list is non-null;
				// a null data list returns an empty result.
				if (all.get(i).selected && all.get(i).users != null) {
					selected.add(all.get(i));
				}
			}
		}
		return selected;
	}

}
