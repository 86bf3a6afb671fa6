/*
 * A zoomable, pannable image view built on MThumbImageView. Zoom is a uniform scale in the image
 * matrix, while panning moves the view's own scroll offset, so the scroll range is the drawable's
 * intrinsic size times the current scale. Touch input goes first to an optional GestureDetector.
 * Unconsumed events with more than one pointer drive a pinch; a single pointer drives drag, fling,
 * click and long press. computeScroll advances both the fling Scroller and a 200 ms scale
 * animation. Saved state arriving before the view has a width is held until onLayout.
 */
package com.evnenor.travel.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.evnenor.travel.R;

import java.lang.reflect.Method;

import unnamed.ScreenMetrics;
import unnamed.LongClickRunnable;

public class MZoomImageView extends MThumbImageView {
	protected int mHeight;
	protected int mWidth;

	/**
	 * Width-fit scale from the last image set or refitted. A value of 0, which comes from setting
	 * an image while the display width is still 0, makes onLayout refit it.
	 */
	private float baseScale = 1.0F;

    // 长按事件触发触发器
    private Runnable longPressRunnable = new LongClickRunnable(this);
    /**
     * Replaced in the constructor by the system long-press timeout.
     */
    private int longPressTimeout = 500;

	private ScaleListener scaleListener;
	private ScrollListener scrollListener;
	
	/**
	 * Replaced in the constructor by the scaled system touch slop; a drag only starts past this
	 * distance from the down point.
	 */
	private float touchSlop = 16f;
	
	/**
	 * Holds only a scale and no translation; panning is done with scrollTo.
	 */
	private Matrix scaleMatrix;
    private float pinchCenterX, pinchCenterY = 0;

    private boolean isDragging = false;
    private float targetScale = 1.0f;
    private boolean longPressed = false; 

    /**
     * Bounds applied by setScale(float) and animateScaleTo. Pinch moves are not clamped, so a
     * pinch can overshoot until the pointer lifts.
     */
    private float maxScale = Float.MAX_VALUE;
    private float minScale = 0F;
    
    private boolean touchActive = false;
    
    private float currentScale = 1;
    private Scroller scroller = null;
    
    private float lastPinchDistance = 0f;
	private float animStartScale = 1.0F;
    /**
     * -1 means no scale animation is running; any other value is the start time that computeScroll
     * measures against.
     */
    private long animStartTime = -1L;
    
    /**
     * Bundle received by onRestoreInstanceState while the width was 0; onLayout applies it and
     * clears it.
     */
    private Bundle pendingState = null;
	/**
	 * Cleared whenever a new image is set, so the next onLayout without pending state centres the
	 * content once.
	 */
	private boolean imageCentered;
	
	private GestureDetector gestureDetector;
	private VelocityTracker velocityTracker = null;

	/**
	 * These static accessors expose drag, long-press and touch state to code outside the instance.
	 */
	public static boolean isDragging(MZoomImageView imageView) {
		return imageView.isDragging;
	}
	
	public static boolean setLongPressed(MZoomImageView imageView, boolean flag) {
		return imageView.longPressed = flag;
	}
	
	public static boolean isTouchActive(MZoomImageView imageView) {
		return imageView.touchActive;
	}

	/*****************************************************************************************************************
	 * Constructor
	 *****************************************************************************************************************/
	
	private float lastTouchX;
	private float downTouchX;
	private float lastTouchY = 0f;
	private float downTouchY = 0f;
	
	public MZoomImageView(Context context) {
		this(context, null);
	}

	public MZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.civ_crop_mode);
	}

	public MZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusableInTouchMode(true);
		// MATRIX scale type is needed for setImageMatrix to take effect.
		setScaleType(ImageView.ScaleType.MATRIX);
		scaleMatrix = new Matrix();
		scaleMatrix.setScale(currentScale, currentScale);
		setImageMatrix(scaleMatrix);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
		this.scroller = new Scroller(context);
	}

	/*****************************************************************************************************************
	 * 滚动手势
	 *****************************************************************************************************************/
	
	private static float distance(float f, float g, float x, float y) {
		return (float) Math.hypot(x - f, y - g);
	}
	
	// Content smaller than the view is centred (negative scroll offset)
	private boolean scrollClamped(float f, float g) {
        // A non-positive max means the content is narrower or shorter than the view. The offset is
        // then maxX / 2, which is negative: content 600 wide in a view 1000 wide gives scrollX
        // -200, leaving 200 px on each side.
        int maxX = computeHorizontalScrollRange() - getWidth();
        int maxY = computeVerticalScrollRange() - getHeight();
        
        int x;
        if (maxX > 0) {
            x = Math.min(Math.max(0, (int) f), maxX);
        } else {
            x = maxX / 2;
        }
        
        int y;
        if (maxY > 0) {
            y = Math.min(Math.max(0, (int) g), maxY);
        } else {
            y = maxY / 2;
        }
        
        // Returns whether the offset moved; the drag code uses false to hand the gesture back to
        // the parent.
        if (getScrollX() != x || getScrollY() != y) {
            scrollTo(x, y);
            return true;
        }
        return false;
	}

	public float getScale() {
		return currentScale;
	}

	@Override
	public void computeScroll() {
        // Each fling step goes through scrollClamped, so an axis whose content is smaller than the
        // view is re-centred even though the fling bounds start at 0.
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            scrollClamped(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        
        if (animStartTime != -1) {
            // Linear progress over 200 ms, capped at 1. At 100 ms, going from 1 to 3 gives a scale
            // of 2.
            float f = (System.currentTimeMillis() - animStartTime) / 200f;
            if (f > 1) {
                f = 1;
            }
            
            // Zooms about the view centre. targetScale was already clamped in animateScaleTo, so
            // the unclamped overload is enough here.
            setScale(animStartScale + (targetScale - animStartScale) * f, getWidth() / 2, getHeight() / 2);
            if (f == 1) {
                animStartTime = -1L;
            } else {
                postInvalidate();
            }
        }
	}

    @Override
    protected int computeHorizontalScrollRange() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Truncated to int, and 0 without a drawable, which makes scrollClamped centre an
            // empty range.
            return (int) (drawable.getIntrinsicWidth() * currentScale);
        }
        return 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            return (int) (drawable.getIntrinsicHeight() * currentScale);
        }
        return 0;
    }
	
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
		// Reapplying the current scale pulls it inside the new bounds.
		setScale(currentScale);
	}
	
	public void setMinScale(float minScale) {
		this.minScale = minScale;
		setScale(currentScale);
	}

	public void animateScaleTo(float f) {
        animStartScale = currentScale;
        // The target is clamped and the start is the current scale. Called with the current scale
        // after an overshooting pinch, this animates back into [minScale, maxScale].
        targetScale = Math.min(Math.max(minScale, f), maxScale);
        // No animation is started when already at the target; invalidate makes computeScroll run.
        if (animStartScale != targetScale) {
            animStartTime = System.currentTimeMillis();
            invalidate();
        }
	}

    private static Method getPointerCountMethod;
    private static Method getXMethod;
    private static Method getYMethod;

	static {
		// Multi-pointer MotionEvent methods are looked up reflectively. If any lookup fails, the
		// helpers below fall back to one pointer.
		getPointerCountMethod = null;
		getXMethod = null;
		getYMethod = null;
		try {
			getPointerCountMethod = MotionEvent.class.getMethod("getPointerCount", new Class[0]);
			getXMethod = MotionEvent.class.getMethod("getX", new Class[] { int.class });
			getYMethod = MotionEvent.class.getMethod("getY", new Class[] { int.class });
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Reads pointers 0 and 1 whatever the action and always returns true.
	 */
	public boolean handleMultiTouch(MotionEvent event) {
		float x0 = getX(event, 0);
		float y0 = getY(event, 0);
		float x1 = getX(event, 1);
		float y1 = getY(event, 1);
		float lastDistance;

        // The raw getAction value is compared, so the pointer-down and pointer-up cases match only
        // pointer index 0 or the _2_ constants' index 1.
        switch (event.getAction()) {

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                this.pinchCenterX = (x0 + x1) / 2;
                this.pinchCenterY = (y0 + y1) / 2;
                lastDistance = distance(x0, y0, x1, y1);
                lastPinchDistance = lastDistance;
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                // Snaps an out-of-range pinch scale back into bounds with the 200 ms animation.
                animateScaleTo(currentScale);
                break;

            case MotionEvent.ACTION_MOVE:
                lastDistance = distance(x0, y0, x1, y1);
                // Multiplies by the ratio of the new to the previous finger distance, about the
                // centre fixed at pointer-down. From 100 to 120 px at scale 2 gives 2.4. Storing
                // the distance after each move keeps the ratio incremental.
                setScale(currentScale * lastDistance / lastPinchDistance, pinchCenterX, pinchCenterY);
                invalidate();
                lastPinchDistance = lastDistance;
                break;

            default:
                break;
        }
        return true;
    }

	private int getPointerCount(MotionEvent event) {
		if (getPointerCountMethod != null) {
			try {
				return (Integer) getPointerCountMethod.invoke(event);
			} catch (Throwable localThrowable) {
			}
		}
		// Without reflection the view always treats an event as one pointer, so pinch is never
		// entered.
		return 1;
	}

	private float getX(MotionEvent event, int i) {
		if (getXMethod != null) {
			try {
				return ((Float) getXMethod.invoke(event, new Object[] { Integer.valueOf(i) })).floatValue();
			} catch (Throwable e) {
				return event.getX();
			}
		}
		return event.getX();
	}

	public float getBaseScale() {
		return baseScale;
	}

	private float getY(MotionEvent event, int i) {
		if (getYMethod != null) {
			try {
				return ((Float) getYMethod.invoke(event, new Object[] { Integer.valueOf(i) })).floatValue();
			} catch (Throwable ignored) {
			}
		}
		return event.getY();
	}

	public static abstract interface ScaleListener {
		public abstract void onScaleChanged(float f, float f1);
	}
	
	private int getMaxScrollX() {
		return Math.max(computeHorizontalScrollRange() - getWidth(), 0);
	}
	
	private int getMaxScrollY() {
		return Math.max(computeVerticalScrollRange() - getHeight(), 0);
	}
	
	private int getDisplayWidth() {
		// A size from setFixedSize wins; otherwise the larger of the laid-out and measured widths.
		return mWidth > 0 ? mWidth : Math.max(getWidth(), getMeasuredWidth());
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}
	

	protected void notifyScaleChanged(float oldScale, float newScale) {
		if (scaleListener != null) {
			scaleListener.onScaleChanged(oldScale, newScale);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Restoring waits for a real width, because the scroll conversion needs getWidth().
		// An image set before the view had a width is fitted once the width is known.
		if (baseScale == 0 && getDrawable() != null && getDisplayWidth() > 0) {
			// Refitting comes before restoring, so the restore below works at the fitted scale.
			baseScale = getDisplayWidth() / (float) getDrawable().getIntrinsicWidth();
			setScale(baseScale);
		}
		if (pendingState != null && getWidth() > 0) {
			onRestoreInstanceState(pendingState);
			pendingState = null;
		} else if (!imageCentered) {
			scrollClamped(0, 0);
			imageCentered = true;
		}
	}
	

	/**
	 * Takes a Bundle, not a Parcelable, so this overload is called explicitly rather than by the
	 * framework.
	 */
	public void onRestoreInstanceState(Bundle bundle) {
		if (getWidth() == 0) {
			pendingState = bundle;
		} else {
			float f = 1;
			Drawable drawable = getDrawable();
			if (drawable != null)
				f = drawable.getIntrinsicWidth();
			float scale = bundle.getFloat("scale");
			// The stored scale is divided by the intrinsic width, so it is read as a displayed
			// content width: 1000 for a 500 px-wide image gives scale 2. Zero and the largest
			// float value pass through as they are, and setScale clamps them.
			setScale(scale != 0 && scale != 3.402823E38F ? scale / f : scale);
			float scrollX = bundle.getFloat("scrollX");
			float scrollY = bundle.getFloat("scrollY");
			// scrollX and scrollY are fractions of the scaled content width and are placed at the
			// view centre. With content 1000 wide, scrollX 0.5 and a view 800 wide, scrollX
			// becomes 500 - 400 = 100.
			scrollClamped(scrollX * (currentScale * f) - getWidth() / 2, f * currentScale * scrollY - getHeight() / 2);
		}
	}

	@Override
	protected void onScrollChanged(int i, int j, int k, int l) {
		if (scrollListener != null)
			scrollListener.onScrollChanged(i, j, k, l);
	}

	public static abstract interface ScrollListener {
		public abstract void onScrollChanged(int i, int j, int k, int l);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		boolean handled = true;
        // When the detector consumes the event, none of the pinch or drag handling below runs and
        // true is returned.
        if (gestureDetector == null || !gestureDetector.onTouchEvent(motionevent)) {
            if (getPointerCount(motionevent) > 1) {
                // Clearing touchActive makes the single-pointer branch ignore the rest of the
                // gesture after a pinch, so lifting the last finger neither clicks nor flings.
                touchActive = false;
                handled = handleMultiTouch(motionevent);
            } else {
				float x = motionevent.getX();
				float y = motionevent.getY();
                
                // 跟踪触摸手势
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(motionevent);
                
                int action = motionevent.getAction();
        		switch (action) {
        		
				case MotionEvent.ACTION_DOWN:
					// Keeps parents from intercepting until a drag fails to move the content.
					getParent().requestDisallowInterceptTouchEvent(true);
					if (!scroller.isFinished())
						scroller.abortAnimation();

					lastTouchX = x;
					downTouchX = x;
					lastTouchY = y;
					downTouchY = y;
					isDragging = false;
					touchActive = true;
					longPressed = false;
					invalidate();
					// 延迟触发长按时间
					postDelayed(longPressRunnable, (long) longPressTimeout);
					break;
				
				case MotionEvent.ACTION_MOVE:
                    if (touchActive) {
                    	if (isDragging) {
                            // Finger movement is subtracted from the scroll, so dragging right
                            // moves the offset left and the content follows the finger.
                            handled = scrollClamped((float) getScrollX() + (lastTouchX - x), (float) getScrollY() + (lastTouchY - y));
                            if (!handled) {
                                // At a scroll limit the content cannot move, so a parent may take
                                // over the gesture.
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            lastTouchX = x;
                            lastTouchY = y;
                            invalidate();
                        } else {
                            double d = Math.sqrt((x - downTouchX) * (x - downTouchX) + (y - downTouchY) * (y - downTouchY));
                            if (d > (double) touchSlop) {
                                // The anchors are reset to the current point so the content does
                                // not jump by the slop distance when the drag starts.
                                lastTouchX = x;
                                downTouchX = x;
                                lastTouchY = y;
                                downTouchY = y;
                                isDragging = true;
                                invalidate();
                            }
                        }
                    }
					break;
				
				case MotionEvent.ACTION_UP:
                    if (touchActive) {
                    	if (isDragging) {
                            // Velocity is in px per second and damped to 75%: 2000 becomes 1500.
                            // It is negated for fling because the scroll moves opposite to the
                            // finger.
                            velocityTracker.computeCurrentVelocity(1000);
                            int i = (int) (velocityTracker.getXVelocity() * 0.75F);
                            int j = (int) (velocityTracker.getYVelocity() * 0.75F);
                            if (i != 0 || j != 0) {
                                int maxScrollX = getMaxScrollX();
                                int maxScrollY = getMaxScrollY();
                                // Fling bounds are clamped at 0, so content smaller than the view
                                // flings within [0, 0].
                                scroller.fling(getScrollX(), getScrollY(), -i, -j, 0, maxScrollX, 0, maxScrollY);
                            }
                        } else {
                            removeCallbacks(longPressRunnable);
                            // longPressed is reset on ACTION_DOWN and set through setLongPressed,
                            // so a fired long press suppresses the click.
                            if (!longPressed) {
								performClick();
							}
                    	}
                    }
                    isDragging = false;
                    touchActive = false;
                    invalidate();
                    // The tracker is recycled on every ACTION_UP and ACTION_CANCEL and obtained
                    // again lazily.
                    velocityTracker.recycle();
                    velocityTracker = null;
					break;
				
				case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    touchActive = false;
                    invalidate();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    removeCallbacks(longPressRunnable);
					break;

				default:
					break;
				}
        	}
        }
        return handled;
	}

    public void setFixedSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        ViewGroup.LayoutParams lp = getLayoutParams();
        // Layout params are needed to resize, so before the view has them only the background
        // changes.
        if (lp == null)
            return;

        if (resId == 0) {
            // always fill parent
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(lp);
        } else {
            // Checking for values of 0 or less also replaces MATCH_PARENT and WRAP_CONTENT with a
            // pixel size: the fixed width, or else the screen width.
            if (lp.width <= 0) {
                if (mWidth > 0) {
                    lp.width = mWidth;
                } else {
                    lp.width = ScreenMetrics.getInstance().getScreenWidth();
                }
            }
            if (lp.height <= 0) {
                if (mHeight > 0) {
                    lp.height = mHeight;
                } else {
                    // Without a fixed height, the height is 3/4 of the width: 1080 gives 810.
                    lp.height = (int) (lp.width * 0.75);
                }
            }

            setLayoutParams(lp);

            // With a background resource the scale resets to 1 instead of the width fit.
            baseScale = 1;
            setScale(baseScale);
        }
    }

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			imageCentered = false;
			float bitmapWidth = (float) bitmap.getWidth();
			// Fits the bitmap to the display width: a 540 px bitmap in 1080 px gives 2.0. A null
			// bitmap is ignored and super is not called.
			float scale = getDisplayWidth() / bitmapWidth;
			baseScale = scale;
			setScale(scale);
			// setScale runs before super gets the image, so its clamp still measures the previous
			// drawable; the centring in the next onLayout corrects this.
			super.setImageBitmap(bitmap);
			return;
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null) {
			imageCentered = false;
			float drawableWidth = (float) drawable.getIntrinsicWidth();
			float scale = (float) getDisplayWidth() / drawableWidth;
			baseScale = scale;
			setScale(scale);
			super.setImageDrawable(drawable);
			return;
		}
	}
	@Override
	public void setImageResource(int resid) {
		super.setImageResource(resid);
		// Only a positive resource id triggers re-centring; baseScale is not refitted here.
		if (resid > 0)
			imageCentered = false;
	}

	public void setScale(float f) {
        // Clamps to the bounds and zooms about the view centre.
        setScale(Math.min(Math.max(minScale, f), maxScale), (float) (getWidth() / 2), (float) (getHeight() / 2));
        invalidate();
	}
	
    private boolean setScale(float f, float f1, float f2) {
        if (f != currentScale) {
            float f3 = currentScale;
            currentScale = f;
            scaleMatrix.setScale(f, f);
            setImageMatrix(scaleMatrix);
            // Keeps the content point under the focus fixed. Scroll 100, focus 200, scale 1 to 2
            // gives (300 × 2) / 1 - 200 = 400, so content point 300 stays at screen x 200.
            scrollClamped((((float) getScrollX() + f1) * f) / f3 - f1, (((float) getScrollY() + f2) * f) / f3 - f2);
            notifyScaleChanged(f3, f);
            return true;
        }
        return false;
    }
}
