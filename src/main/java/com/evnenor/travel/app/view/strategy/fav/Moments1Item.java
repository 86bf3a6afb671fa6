/*
 * Shows the same row as Moments3Item, inheriting all its views, data binding and listeners, but
 * inflates R.layout.view_moments_fav_listitem1 instead.
 */
package com.evnenor.travel.app.view.strategy.fav;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;

public class Moments1Item extends Moments3Item {

	public Moments1Item(Context context) {
		super(context);
	}

	public Moments1Item(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_moments_fav_listitem1;
	}
}
