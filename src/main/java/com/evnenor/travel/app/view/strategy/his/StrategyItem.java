package com.evnenor.travel.app.view.strategy.his;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Variant for another user's list: actions and the interest marker are hidden, and read state is
 * highlighted.
 */
public class StrategyItem extends com.evnenor.travel.app.view.strategy.base.StrategyItem {

	public StrategyItem(Context context) {
		super(context);
	}
	
	public StrategyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected boolean isActionEnabled() {
		return false;
	}
	
	@Override
	protected boolean isReadHighlighted() {
		return true;
	}
	
	@Override
	protected boolean isInterestVisible() {
		return false;
	}
	
}
