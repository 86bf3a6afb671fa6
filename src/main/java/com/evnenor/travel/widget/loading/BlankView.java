/*
 * Placeholder view with no data: it supplies the widget_blankview layout through getLayoutId and
 * renders nothing from data, as onApplyData is empty.
 */
package com.evnenor.travel.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class BlankView extends MRelativeLayout<Void>  {

	public BlankView(Context context) {
		super(context);
	}

	public BlankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_blankview;
	}

	@Override
	protected void onApplyData() {
		
	}

}
