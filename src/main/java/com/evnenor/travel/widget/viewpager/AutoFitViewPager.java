package com.evnenor.travel.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度自适应的ViewPager：高度取当前页子视图测得的高度(尚未布局时取所有页的最大高度)，
 * 翻页后重新测量。
 */
public class AutoFitViewPager extends ViewPager {

	public AutoFitViewPager(Context context) {
		super(context);
		init();
	}

	public AutoFitViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				requestLayout();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
			int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
			int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(widthSize, 0),
					MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
			int maxHeight = 0;
			int currentHeight = -1;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp != null && lp.isDecor) {
					continue;
				}
				child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int h = child.getMeasuredHeight();
				maxHeight = Math.max(maxHeight, h);
				// A laid-out page sits at paddingLeft + position * pageWidth.
				if (pageWidth > 0 && child.getWidth() > 0
						&& child.getLeft() - getPaddingLeft() == getCurrentItem() * (pageWidth + getPageMargin())) {
					currentHeight = h;
				}
			}
			int height = (currentHeight >= 0 ? currentHeight : maxHeight) + getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
