/*
 * City-page variant of the base StrategyItem whose only change is returning true from
 * isReadHighlighted, which turns on the base class's read highlighting.
 */
package com.evnenor.travel.app.view.strategy.city;

import android.content.Context;
import android.util.AttributeSet;

public class StrategyItem extends com.evnenor.travel.app.view.strategy.base.StrategyItem {
	public StrategyItem(Context context) {
		super(context);
    }
	
	public StrategyItem(Context context,AttributeSet attrs) {
		super(context, attrs);
    }
	
	@Override
	protected boolean isReadHighlighted() {
		return true;
	}
}
