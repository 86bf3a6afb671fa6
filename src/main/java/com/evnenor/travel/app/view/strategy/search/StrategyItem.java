/*
 * Search variant of the base StrategyItem row that hides the interest element and turns read
 * highlighting on.
 */
package com.evnenor.travel.app.view.strategy.search;

import android.content.Context;
import android.util.AttributeSet;

public class StrategyItem extends com.evnenor.travel.app.view.strategy.base.StrategyItem {

	public StrategyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StrategyItem(Context context) {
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
