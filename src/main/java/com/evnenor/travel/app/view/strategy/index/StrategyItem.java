/*
 * Index-feed variant of the base strategy row whose only change is returning true from
 * isReadHighlighted, so read highlighting is on.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.util.AttributeSet;

public class StrategyItem extends com.evnenor.travel.app.view.strategy.base.StrategyItem {

	public StrategyItem(Context context) {
		super(context);
	}
	
	public StrategyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isReadHighlighted() {
		return true;
	}

}
