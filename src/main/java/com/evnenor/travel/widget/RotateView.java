/*
 * Spins an ImageView with a rotation animation loaded from resources, restarting it whenever the
 * view becomes visible and dropping it whenever the view is hidden or gone. The XML constructor
 * reads a count and a duration. startRotation stores them, loads the animation on first use with a
 * RotateInterpolator built on this view, and restarts it. stopAnimation discards the Animation, so
 * the next start loads a fresh one with a new interpolator.
 */
package com.evnenor.travel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evnenor.travel.R;

import unnamed.RotateInterpolator;

public class RotateView extends ImageView {
	protected int duration;
	protected Animation mAnimation;
	public int rotateCount;

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs);
	}

	public RotateView(Context context) {
		super(context);
	}

	protected void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.RotateView);
		// Attribute index 0 falls back to 12 and index 1 to 1000 ms; the one-argument constructor
		// skips this, leaving both fields at 0.
		this.rotateCount = typedArray.getInt(0, 12);
		this.duration = typedArray.getInt(1, 1000);
		typedArray.recycle();
		if (getVisibility() == View.VISIBLE) {
			startAnimation();
		}
	}

	public void startRotation(int count, int duration) {
		this.duration = duration;
		this.rotateCount = count;
		if (this.mAnimation == null) {
			this.mAnimation = AnimationUtils.loadAnimation(getContext(),
					R.anim.anim_rotateview);
			this.mAnimation.setInterpolator(new RotateInterpolator(this));
		}
		// Cancel and reset come before the new duration so a running spin restarts from its
		// beginning, e.g. startRotation(3, 600) stores 3 and runs the animation for 600 ms.
		this.mAnimation.cancel();
		this.mAnimation.reset();
		this.mAnimation.setDuration(duration);
		startAnimation(this.mAnimation);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			startAnimation();
		} else {
			stopAnimation();
			clearAnimation();
		}
	}

	public void startAnimation() {
		startRotation(this.rotateCount, this.duration);
	}

	public void stopAnimation() {
		if (this.mAnimation != null) {
			this.mAnimation.cancel();
			this.mAnimation.reset();
			this.mAnimation = null;
		}
	}
}
