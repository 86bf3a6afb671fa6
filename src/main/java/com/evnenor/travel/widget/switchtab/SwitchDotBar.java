/*
 * Draws a centered row of filled circles in which one focused dot may differ in color and radius.
 * setup stores the count and the focused index, drops the cached centers, and requests layout and
 * a redraw. onMeasure sizes the view from getMinimumWidth and getMinimumHeight, and onDraw
 * computes the centers once and reuses them until the next setup. Sizes and colors come from the
 * SwitchDotBar attributes by index, with dp and color-resource defaults.
 */
package com.evnenor.travel.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;

import unnamed.DisplayUtils;

public class SwitchDotBar extends View {

	protected Paint paint;

	protected int total;
	protected int index;

	protected int dotSpacing = 6;

	protected int focusColor = 0;
	protected int focusRadius = 4;

	protected int unfocusColor = 0;
	protected int unfocusRadius = 4;

	protected Point[] dotCenters;

	public SwitchDotBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		focusColor = getResources().getColor(R.color.widget_switchdotbar_focus_fg);
		unfocusColor = getResources().getColor(R.color.widget_switchdotbar_unfocus_fg);

		paint = new TextPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		TypedArray set = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchDotBar);

		// Styleable indices in order: spacing, focus color, focus radius, unfocus color, unfocus
		// radius.
		dotSpacing = (int) set.getDimension(0, DisplayUtils.dpToPx(getContext(), dotSpacing));
		focusColor = set.getColor(1, focusColor);
		focusRadius = (int) set.getDimension(2, DisplayUtils.dpToPx(getContext(), focusRadius));
		unfocusColor = set.getColor(3, unfocusColor);
		unfocusRadius = (int) set.getDimension(4, DisplayUtils.dpToPx(getContext(), unfocusRadius));

		set.recycle();
	}

	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		// Any mode other than EXACTLY, AT_MOST included, returns the dot row size plus padding
		// whatever the spec size.
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Minimum size of the dots plus padding
			result = getMinimumWidth() + getPaddingLeft() + getPaddingRight();
		}

		return result;
	}

	protected int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Minimum size of the dots plus padding
			result = getMinimumHeight() + getPaddingTop()
					+ getPaddingBottom();
		}

		return result;
	}

	@Override
	public int getMinimumHeight() {
		if (total > 0)
			return Math.max(unfocusRadius,  focusRadius) * 2;
		else
			return DisplayUtils.dpToPx(getContext(), 20);
	}

	@Override
	public int getMinimumWidth() {
		if (total > 0) {
			// Width of one focused dot and total-1 unfocused dots with gaps: total 3, unfocus
			// radius 4, focus radius 6 and spacing 6 give 16 + 12 + 12 = 40. With no dots, a fixed
			// 200 dp width is used instead.
			return unfocusRadius * 2 * (total - 1) + focusRadius * 2 + (total - 1) * dotSpacing;
		} else {
			return DisplayUtils.dpToPx(getContext(), 200);
		}
	}

	/**
	 * Shows total dots with the one at index focused; the centers are recomputed on the next draw.
	 */
	public void setup(int total, int index) {
		this.total = total;
		this.index = index;
		// setup is the only place the cache is dropped; a later size change alone keeps the old
		// centers.
		dotCenters = null;
		requestLayout();
		invalidate();
	}

	protected void computeDotCenters() {
		if (dotCenters == null) {
			dotCenters = new Point[total];
			int w = getWidth();
			int h = getHeight();
			// Starting half the spare width in centers the row. Width 100 and a row of 40 give l =
			// 30, then centers at 34, 50 and 66 with the focus at index 1, each step adding that
			// dot's diameter plus spacing.
			int l =  (w - this.getMinimumWidth()) / 2;
			for (int i = 0; i < total; i++) {
				int r;
				if (i == index)
					r = focusRadius;
				else
					r = unfocusRadius;

				dotCenters[i] = new Point();

				dotCenters[i].y = h / 2;
				dotCenters[i].x = l + r;

				l += (r * 2 + dotSpacing);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Draws nothing for an empty bar or when index falls outside 0..total-1, so every drawn
		// row has exactly one focused dot.
		if (total < 1 || index < 0 || index >= total)
			return;

		computeDotCenters();

		for (int i = 0; i < total; i++) {
			if (i == index) {
				paint.setColor(focusColor);
				canvas.drawCircle(dotCenters[i].x, dotCenters[i].y, focusRadius, paint);
			} else {
				paint.setColor(unfocusColor);
				canvas.drawCircle(dotCenters[i].x, dotCenters[i].y, unfocusRadius, paint);
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measureWidth(widthMeasureSpec), height);
	}

}
