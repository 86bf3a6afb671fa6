/*
 * Shows page dots as a horizontal row of ImageViews, one per page, each showing either the focus
 * or the unfocus drawable named by attributes. updateDots reuses existing children and adds or
 * hides views only when the count changes.
 */
package com.evnenor.travel.widget.switchtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnenor.travel.R;

import unnamed.DisplayUtils;

public class SwitchNaviBar extends LinearLayout {

	protected int dotSpacing = 2;

	protected int focusDrawableId = 0;

	protected int unfocusDrawableId = 0;

	protected int total;

	public SwitchNaviBar(Context context) {
		this(context, null);
	}

	public SwitchNaviBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		focusDrawableId = R.drawable.navibar_focus;
		unfocusDrawableId = R.drawable.navibar_unfocus;

		TypedArray set = getContext().obtainStyledAttributes(attrs,
				R.styleable.SwitchNaviBar);

		dotSpacing = (int) set.getDimension(0, DisplayUtils.dpToPx(
				getContext(), dotSpacing));
		// Attribute indices 1 and 2 override the drawables; index 0 sets dotSpacing.
		focusDrawableId = set.getResourceId(1, focusDrawableId);
		unfocusDrawableId = set.getResourceId(2, unfocusDrawableId);

		set.recycle();

		this.setupLayout(context);
	}

	protected void setupLayout(Context context) {
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void updateDots(int total, int index) {
		if (total != this.total) {
			this.total = total;
			ImageView iv = null;
			// Every child is cast to ImageView, so the layout should hold nothing else. Children
			// hidden by an earlier smaller count are reused and made visible again.
			for (int i = 0; i < total; i++) {
				if (i < this.getChildCount()) {
					iv = (ImageView) this.getChildAt(i);
				} else {
					iv = new ImageView(getContext());
					this.addView(iv);
				}
				iv.setVisibility(View.VISIBLE);

				if (i != index) {
					iv.setImageResource(unfocusDrawableId);
				} else {
					iv.setImageResource(focusDrawableId);
				}

			}
			// Surplus children are hidden with GONE rather than removed, so a later larger count
			// can reuse them.
			for (int i = total; i < this.getChildCount(); i++) {
				this.getChildAt(i).setVisibility(View.GONE);
			}
		} else {
			// With an unchanged count, only the images change. An index outside 0..total-1 leaves
			// every dot unfocused.
			ImageView iv = null;
			for (int i = 0; i < total; i++) {
				iv = (ImageView) this.getChildAt(i);
				if (i != index) {
					iv.setImageResource(unfocusDrawableId);
				} else {
					iv.setImageResource(focusDrawableId);
				}
			}
		}

	}

}
