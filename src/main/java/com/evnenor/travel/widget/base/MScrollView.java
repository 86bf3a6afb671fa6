/*
 * A plain ScrollView subclass with only the attribute constructor, so layouts can inflate it.
 */
package com.evnenor.travel.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Style ScrollView
 * 
 */
public class MScrollView extends ScrollView {
	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
