/*
 * A four-column grid of NearbyUser cells with the same spacing dimensions and selector as the
 * label grid; getSelectedUsers returns the entries whose selected flag is set, in list order.
 */
package com.evnenor.travel.app.view.initdata.user;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.MGridView;

import java.util.ArrayList;

import unnamed.NearbyUser;
import unnamed.ResultCallback;

/**
 * 用户列表
 */
public class GridView extends MGridView<NearbyUser> {

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ResultCallback<NearbyUser> createItem(int type, NearbyUser data, int position) {
		// Every entry gets a user GridItem regardless of type or position.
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
		final int dh = (int) getResources().getDimension(R.dimen.label_h_spacing);
		final int dv = (int) getResources().getDimension(R.dimen.label_v_spacing);
		setNumColumns(4);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setHorizontalSpacing(dh);
		setVerticalSpacing(dv);
		setSelector(R.drawable.label_selector);
	}
	
	public ArrayList<NearbyUser> getSelectedUsers() {
		final ArrayList<NearbyUser> selected = new ArrayList<NearbyUser>();
		final ArrayList<NearbyUser> all = getData();
		// getData() is used without a null check, so call this only after the grid has a data
		// list.
		for (int i = 0; i < all.size(); i++) {
			// Only the selected flag is tested; unlike the label grid, no other field filters the
			// result.
			if (all.get(i).selected) {
				selected.add(all.get(i));
			}
		}
		return selected;
	}
	
}
