/*
 * Adds helpers to a GridView: one re-applies the stack-from-bottom setting, one selects the last
 * adapter item, and one turns off fading edges and over-scroll. The construction context is kept
 * in a public field.
 */
package com.evnenor.travel.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.UiUtils;

/**
 * Style GridView
 * 
 */
public class MGridView extends GridView {
	public Context mContext;

	public MGridView(Context context) {
		super(context);
		initializeView(context);
	}

	public MGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	protected void initializeView(Context context) {
		this.mContext = context;
	}

	/**
	 * Always ends with stack-from-bottom off. When the setting was already off, it is first
	 * switched on, so the final false is a real change.
	 */
	public void refreshStackFromBottom() {
		if (!isStackFromBottom()) {
			setStackFromBottom(true);
		}
		setStackFromBottom(false);
	}

	public void scrollToLast() {
		if (getAdapter() != null) {
			// With an empty adapter, this passes -1 as the position.
			setSelection(getAdapter().getCount() - 1);
		}
	}

	/**
	 * Disables fading edges and, where supported, the over-scroll effect.
	 */
	public void configureScrolling() {
		setFadingEdgeLength(0);
		if (UiUtils.isGingerbreadOrLater()) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}
}
