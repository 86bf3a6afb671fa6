/*
 * Error placeholder with no data: it supplies the widget_errorview layout through getLayoutId and
 * renders nothing from data, as onApplyData is empty.
 */
package com.evnenor.travel.widget.loading;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.layoutview.MRelativeLayout;

public class ErrorView extends MRelativeLayout<Void>  {

	public ErrorView(Context context) {
		super(context);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_errorview;
	}

	@Override
	protected void onApplyData() {
		
	}

}
