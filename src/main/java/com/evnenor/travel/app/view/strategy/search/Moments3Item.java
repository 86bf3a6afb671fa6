/*
 * Search variant of the base Moments3Item row that hides the interest element and turns read
 * highlighting on.
 */
package com.evnenor.travel.app.view.strategy.search;

import android.content.Context;
import android.util.AttributeSet;

public class Moments3Item extends com.evnenor.travel.app.view.strategy.base.Moments3Item {

	public Moments3Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Moments3Item(Context context) {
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
