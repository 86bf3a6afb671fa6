/*
 * Header row of the contacts list. It binds a Friend and shows only its key text in the
 * letter-group layout.
 */
package com.evnenor.travel.app.view.telebook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evnenor.travel.R;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

import unnamed.Friend;

public class ListGroup extends MRelativeLayout<Friend> {
	public ListGroup(Context context) {
		this(context, null);
	}

	public ListGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@ViewInject
	private TextView tvalpha;

	@Override
	protected int getContentResId() {
		return R.layout.widget_letter_group;
	}

	@Override
	protected void onApplyData() {
		tvalpha.setText(mDataItem.key);
	}
}
