/*
 * Shows one UserGroup as a labelled check box in a grid: getLayoutResId names the layout,
 * onApplyData puts mData's name on the check box, and onBindListener hands this whole cell to a
 * GridItemCheckListener, which reads the group and check box back through the two static
 * accessors.
 */
package com.evnenor.travel.app.view.initdata;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.GridItemCheckListener;
import unnamed.UserGroup;

/**
 * 标签网格项
 */
public class GridItem extends MRelativeLayout<UserGroup> {

	public GridItem(Context context) {
		super(context);
	}

	public GridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@ViewInject
	private CheckBox chklabel;

	@Override
	protected int getLayoutResId() {
		return R.layout.view_label_griditem;
	}
	
	@Override
	protected void onApplyData() {
		chklabel.setText(mData.name);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		// The listener holds the cell, not the group, so it sees whatever mData is when the click
		// happens.
		chklabel.setOnClickListener(new GridItemCheckListener(this));
	}

	// 以下静态方法供外部监听器调用

	public static UserGroup getData(GridItem item) {
		return item.mData;
	}

	public static CheckBox getCheckBox(GridItem item) {
		return item.chklabel;
	}
}
