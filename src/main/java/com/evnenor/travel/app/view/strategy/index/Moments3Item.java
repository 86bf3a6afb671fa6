/*
 * Index-feed variant of the base three-image moments row whose only change is returning true from
 * isReadHighlighted.
 */
package com.evnenor.travel.app.view.strategy.index;

import android.content.Context;
import android.util.AttributeSet;

public class Moments3Item extends com.evnenor.travel.app.view.strategy.base.Moments3Item {

	public Moments3Item(Context context) {
		super(context);
	}
	
	public Moments3Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isReadHighlighted() {
		return true;
	}

}
