/*
 * Group header row for a grouped list: getLayoutId supplies widget_letter_group, and onApplyData
 * writes the item's key into tvalpha.
 */
package com.evnenor.travel.widget.letter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.GroupableItem;

public class ListGroup extends MRelativeLayout<GroupableItem> {

	@ViewInject
	private TextView tvalpha;
	
	public ListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_letter_group;
	}

	@Override
	protected void onApplyData() {
		// Needs data to be set and tvalpha bound through its ViewInject annotation before this
		// runs.
		tvalpha.setText(data.key);
	}

	
}
