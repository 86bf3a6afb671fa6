/*
 * Shows one region option as a checkbox whose text is the option name and whose checked state
 * mirrors its selected flag. Taps on the checkbox go to a CategoryItemClickListener built around
 * this item. The grid-level ItemClickListener set through setClickListener stays reachable through
 * getClickListener.
 */
package com.evnenor.travel.app.view.strategy.publish.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.CategoryItemClickListener;
import unnamed.RegionOption;

public class GridItem extends MRelativeLayout<RegionOption> {

	@ViewInject
	private CheckBox chklabel;

	/**
	 * The grid supplies this callback to be told which option was tapped, along with its data.
	 */
	public interface ItemClickListener {
		void onItemClick(View view, RegionOption data);
	}

	public ItemClickListener getClickListener() {
		return clickListener;
	}

	private ItemClickListener clickListener;

	public void setClickListener(ItemClickListener listener) {
		clickListener = listener;
	}

	public GridItem(Context context) {
		super(context);
	}

	public GridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_strategy_publish_category_griditem;
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		chklabel.setOnClickListener(new CategoryItemClickListener(this));
	}

	@Override
	protected void onApplyData() {
		chklabel.setText(data.name);
		chklabel.setChecked(data.selected);
	}

}
