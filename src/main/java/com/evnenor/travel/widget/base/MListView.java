/*
 * Adds ListView helpers to re-apply stack-from-bottom, jump to the last item and disable fading
 * edges and over-scroll. The construction context is stored for later use.
 */
package com.evnenor.travel.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.UiUtils;

/**
 * Style ListView
 * 
 */
public class MListView extends ListView {
	public Context mContext;

	public MListView(Context context) {
		super(context);
		initializeView(context);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	protected void initializeView(Context context) {
		this.mContext = context;
	}

	/**
	 * Always ends with stack-from-bottom off. When it was off, it is first switched on, so the
	 * following false counts as a change.
	 */
	public void refreshStackFromBottom() {
		if (!isStackFromBottom()) {
			setStackFromBottom(true);
		}
		setStackFromBottom(false);
	}

	public void scrollToLast() {
		if (getAdapter() != null) {
			setSelection(getAdapter().getCount() - 1);
		}
	}

	public void configureScrolling() {
		setFadingEdgeLength(0);
		if (UiUtils.isGingerbreadOrLater()) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}
}
