/*
 * Inherits all binding and click wiring from Moments3Item and only swaps in the
 * view_moments_listitem1 layout, which must supply the views that code reads.
 */
package com.evnenor.travel.app.view.strategy.base;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;

/**
 * 条目样式1
 */
public abstract class Moments1Item extends Moments3Item {

	public Moments1Item(Context context) {
		super(context);
	}
	public Moments1Item(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_moments_listitem1;
	}
}
