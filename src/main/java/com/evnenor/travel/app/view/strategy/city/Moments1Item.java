/*
 * City-page variant of the base Moments1Item whose only change is returning true from
 * isReadHighlighted, which turns on the base class's read highlighting.
 */
package com.evnenor.travel.app.view.strategy.city;

import android.content.Context;
import android.util.AttributeSet;

public class Moments1Item extends com.evnenor.travel.app.view.strategy.base.Moments1Item {
	public Moments1Item(Context context,AttributeSet attrs) {
		super(context, attrs);
    }
	
	public Moments1Item(Context context) {
		super(context);
    }

	@Override
	protected boolean isReadHighlighted() {
		return true;
	}
}
