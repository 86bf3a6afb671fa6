/*
 * Shows images while passing cache reference updates to CountedBitmapDrawable images, including
 * those nested as layers of a LayerDrawable. setImageDrawable calls updateCacheRef(true) on the
 * new drawable and updateCacheRef(false) on the one it replaces. Detaching from the window clears
 * the image through that same path. onDraw gives recyclable drawables explicit bounds and draws
 * while holding the drawable's lock.
 */
package com.evnenor.travel.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.CountedBitmapDrawable;

/**
 * 支持自动回收的ImageView
 * 
 * setImageDrawable时通过notifyDrawable更新新旧Drawable的缓存引用。
 */
public class MRecycleImageView extends MImageView {

	/**
	 * Callback with a start hook and a loaded-drawable hook; MThumbImageView keeps one as its
	 * status listener.
	 */
	public interface BaseCallback
	{
		public void onBegin();
		public void onLoaded(Drawable drawable);
	}

	public MRecycleImageView(Context context) {
		super(context);
	}

    public MRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    
    /**
     * Recurses into layers, so nested LayerDrawables are reached too; null and other drawable
     * types fail both instanceof checks and are ignored.
     */
    private static void notifyDrawable(Drawable d, boolean update) {
        if (d instanceof CountedBitmapDrawable) {
            ((CountedBitmapDrawable)d).updateCacheRef(update);
        } else if (d instanceof LayerDrawable) {
            LayerDrawable layer = (LayerDrawable)d;
            for (int i = 0, z = layer.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layer.getDrawable(i), update);
            }
        }
    }
    
	@Override
	public void onDetachedFromWindow() {
		// Clearing goes through setImageDrawable, so the detached image's drawable gets
		// updateCacheRef(false).
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		boolean recyclable = false;
		Drawable drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof CountedBitmapDrawable) {
                recyclable = ((CountedBitmapDrawable)drawable).isRecyclable();
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layer = (LayerDrawable)drawable;
                for (int i = 0, z = layer.getNumberOfLayers(); i < z; i++) {
                    // ORs across all layers: a single recyclable CountedBitmapDrawable layer makes
                    // the whole drawable count as recyclable.
                    recyclable = ((layer.getDrawable(i) instanceof CountedBitmapDrawable)
                    && ((CountedBitmapDrawable)layer.getDrawable(i)).isRecyclable()) || recyclable;
                }
            }
        }
        if (recyclable) {
			// Setting the bounds and drawing both run under the drawable's monitor, so they cannot
			// overlap any other block synchronized on the same object.
			synchronized (drawable) {
				final int width = drawable.getIntrinsicWidth();
				final int height = drawable.getIntrinsicHeight();
				int mCanvasWidth = getWidth() - getPaddingLeft() - getPaddingRight();
				int mCanvasHeight = getHeight() - getPaddingTop() - getPaddingBottom();

				// Example: a 100x50 drawable under CENTER gets bounds 0,0,100,50. Under FIT_XY, or
				// with no intrinsic size, it fills the padded area: a width of 300 with 10+10
				// padding gives 280.
				if (width > 0 && height > 0 && ImageView.ScaleType.FIT_XY != getScaleType()) {
					drawable.setBounds(0, 0, width, height);
				} else {
					drawable.setBounds(0, 0, mCanvasWidth, mCanvasHeight);
				}
				super.onDraw(canvas);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
        Drawable origin = getDrawable();
	    super.setImageDrawable(drawable);
        
	    // The new drawable is notified before the old one; setting the same drawable again gives
	    // it true and then false.
	    notifyDrawable(drawable, true);
        notifyDrawable(origin, false);
	}

}
