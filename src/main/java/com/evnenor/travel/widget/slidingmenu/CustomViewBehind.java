package com.evnenor.travel.widget.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单的"后层"：放着左侧菜单(以及可选的右侧菜单)。菜单宽度由behindWidth决定，
 * 左菜单贴左边，右菜单贴右边。前层(CustomViewAbove)移开多少，这里就露出多少。
 */
public class CustomViewBehind extends ViewGroup {

	private View content;
	private View secondaryContent;
	private CustomViewAbove viewAbove;

	private int mode = SlidingMenu.LEFT;
	private int behindWidth;
	private boolean childrenEnabled;

	private SlidingMenu.CanvasTransformer transformer;
	private float percentOpen;

	private boolean fadeEnabled = true;
	private float fadeDegree = 0.33f;
	private final Paint fadePaint = new Paint();

	public CustomViewBehind(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public void setCustomViewAbove(CustomViewAbove above) {
		viewAbove = above;
	}

	public void setContent(View v) {
		if (content != null) {
			removeView(content);
		}
		content = v;
		if (v != null) {
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			addView(v);
		}
		setChildrenEnabled(childrenEnabled);
	}

	public View getContent() {
		return content;
	}

	public void setSecondaryContent(View v) {
		if (secondaryContent != null) {
			removeView(secondaryContent);
		}
		secondaryContent = v;
		if (v != null) {
			if (v.getParent() instanceof ViewGroup) {
				((ViewGroup) v.getParent()).removeView(v);
			}
			addView(v);
		}
		setChildrenEnabled(childrenEnabled);
	}

	public View getSecondaryContent() {
		return secondaryContent;
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	public int getMode() {
		return mode;
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		requestLayout();
	}

	public int getBehindWidth() {
		if (behindWidth > 0) {
			return behindWidth;
		}
		// Without a set width the menu takes 80% of the screen width.
		int w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		return (int) (w * 0.8f);
	}

	/**
	 * Menus take touches only while one is shown.
	 */
	public void setChildrenEnabled(boolean enabled) {
		childrenEnabled = enabled;
	}

	public boolean isChildrenEnabled() {
		return childrenEnabled;
	}

	public void setCanvasTransformer(SlidingMenu.CanvasTransformer t) {
		transformer = t;
		invalidate();
	}

	public void setFadeEnabled(boolean b) {
		fadeEnabled = b;
		invalidate();
	}

	public void setFadeDegree(float degree) {
		if (degree > 1.0f || degree < 0.0f) {
			throw new IllegalStateException("The BehindFadeDegree must be between 0.0f and 1.0f");
		}
		fadeDegree = degree;
	}

	/**
	 * Called by the above view while it moves: the share of the menu width now uncovered.
	 */
	void setPercentOpen(float percent) {
		if (percent != percentOpen) {
			percentOpen = percent;
			// Only the menu on the side being uncovered is shown.
			int dir = viewAbove != null ? viewAbove.getScrollX() : 0;
			if (content != null) {
				content.setVisibility((mode == SlidingMenu.RIGHT ? dir > 0 : dir <= 0) ? VISIBLE : INVISIBLE);
			}
			if (secondaryContent != null) {
				secondaryContent.setVisibility(dir > 0 ? VISIBLE : INVISIBLE);
			}
			invalidate();
		}
	}

	public float getPercentOpen() {
		return percentOpen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		return !childrenEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return !childrenEnabled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menuWidth = Math.min(getBehindWidth(), width > 0 ? width : Integer.MAX_VALUE);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		if (content != null) {
			content.measure(childWidthSpec, childHeightSpec);
		}
		if (secondaryContent != null) {
			secondaryContent.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (content != null) {
			int w = content.getMeasuredWidth();
			if (mode == SlidingMenu.RIGHT) {
				content.layout(width - w, 0, width, height);
			} else {
				content.layout(0, 0, w, height);
			}
		}
		if (secondaryContent != null) {
			int w = secondaryContent.getMeasuredWidth();
			secondaryContent.layout(width - w, 0, width, height);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (transformer != null) {
			canvas.save();
			transformer.transformCanvas(canvas, percentOpen);
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
		if (fadeEnabled && percentOpen < 1f) {
			// The less the menu is open, the darker it is.
			fadePaint.setColor(Color.argb((int) (fadeDegree * 255 * (1f - percentOpen)), 0, 0, 0));
			canvas.drawRect(0, 0, getWidth(), getHeight(), fadePaint);
		}
	}
}
