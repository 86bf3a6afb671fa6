/*
 * Search variant of the base Moments1Item row that hides the interest element and turns read
 * highlighting on.
 */
package com.evnenor.travel.app.view.strategy.search;

import android.content.Context;
import android.util.AttributeSet;

public class Moments1Item extends com.evnenor.travel.app.view.strategy.base.Moments1Item{

	public Moments1Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Moments1Item(Context context) {
		super(context);
	}

	@Override
	protected boolean isInterestVisible() {
		return false;
	}

	@Override
	protected boolean isReadHighlighted() {
		return true;
	}
}
