/*
 * A Moments1Item for the history list that disables item actions, hides the interest display and
 * always highlights read state.
 */
package com.evnenor.travel.app.view.strategy.his;

import android.content.Context;
import android.util.AttributeSet;

public class Moments1Item extends com.evnenor.travel.app.view.strategy.base.Moments1Item{

	public Moments1Item(Context context) {
		super(context);
	}
	
	public Moments1Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isActionEnabled() {
		return false;
	}
	
	@Override
	public boolean isReadHighlighted() {
		return true;
	}
	
	@Override
	public boolean isInterestVisible() {
		return false;
	}
}
