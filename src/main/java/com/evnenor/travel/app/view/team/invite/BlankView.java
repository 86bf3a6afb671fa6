/*
 * Empty-state view that inflates the add-member blank layout. It carries no data, so onApplyData
 * does nothing; the invite ListView returns it as its blank view.
 */
package com.evnenor.travel.app.view.team.invite;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class BlankView extends MRelativeLayout<Void> {

	public BlankView(Context context) {
		super(context);
	}

	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getContentResId() {
		return R.layout.view_team_addmember_blankview;
	}

	@Override
	protected void onApplyData() {

	}

}
