package com.evnenor.travel.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children are placed left to right and wrap to a new row when the next one would
 * pass the right padding edge. Each row is as tall as its tallest child. Child margins are honoured
 * when the layout params are MarginLayoutParams (the default here).
 */
public class WrapViewGroup extends ViewGroup {

	public WrapViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WrapViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit everything stays on one row.
		int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();

		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;
		int usedWidth = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			int w = child.getMeasuredWidth() + leftMargin(child) + rightMargin(child);
			int h = child.getMeasuredHeight() + topMargin(child) + bottomMargin(child);

			// A child that does not fit starts a new row, unless the row is still empty.
			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			x += w;
			rowHeight = Math.max(rowHeight, h);
			usedWidth = Math.max(usedWidth, x);
		}

		int wantedWidth = usedWidth + getPaddingRight();
		int wantedHeight = y + rowHeight + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(wantedWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(wantedHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = (r - l) - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int rowHeight = 0;

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			int w = cw + leftMargin(child) + rightMargin(child);
			int h = ch + topMargin(child) + bottomMargin(child);

			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += rowHeight;
				rowHeight = 0;
			}
			int left = x + leftMargin(child);
			int top = y + topMargin(child);
			child.layout(left, top, left + cw, top + ch);
			x += w;
			rowHeight = Math.max(rowHeight, h);
		}
	}

	private static int leftMargin(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).leftMargin : 0;
	}

	private static int rightMargin(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).rightMargin : 0;
	}

	private static int topMargin(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).topMargin : 0;
	}

	private static int bottomMargin(View v) {
		return v.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) v.getLayoutParams()).bottomMargin : 0;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
