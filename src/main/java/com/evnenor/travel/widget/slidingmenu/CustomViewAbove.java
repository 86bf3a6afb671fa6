package com.evnenor.travel.widget.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import unnamed.MenuPageListener;

/**
 * 侧滑菜单的"前层"：放着页面内容，通过水平滚动自己来露出后层的菜单。
 * 页号：0 左菜单打开，1 显示内容，2 右菜单打开。
 */
public class CustomViewAbove extends ViewGroup {

	/**
	 * 页面切换回调：onPageSelected在目标页确定时调用，onPageScrolled在滚动过程中调用。
	 */
	public interface OnPageChangeListener {
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		public void onPageSelected(int position);
	}

	public static class SimpleOnPageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

	private static final int MAX_SETTLE_DURATION = 600; // ms
	private static final int FRAME_DELAY = 16; // ms

	private View content;
	private CustomViewBehind viewBehind;
	private SlidingMenu owner;

	private int curItem = 1;
	private int settledItem = 1;

	private final Scroller scroller;
	private boolean scrolling;
	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			stepScroll();
		}
	};

	private boolean enabled = true;
	private int touchMode = SlidingMenu.TOUCHMODE_MARGIN;
	private int touchMarginThreshold;

	private boolean isBeingDragged;
	private boolean isUnableToDrag;
	private boolean touchAllowed;
	private float initialX;
	private float lastX;
	private float lastY;
	private final int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private VelocityTracker velocityTracker;

	private OnPageChangeListener onPageChangeListener;
	private OnPageChangeListener internalPageChangeListener;

	private SlidingMenu.CanvasTransformer transformer;
	private float percentOpen;

	public static CustomViewBehind getCustomViewBehind(CustomViewAbove above) {
		return above.viewBehind;
	}

	public CustomViewAbove(Context context) {
		super(context);
		setWillNotDraw(false);
		setFocusable(true);
		scroller = new Scroller(context, new DecelerateInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		touchMarginThreshold = (int) (48 * context.getResources().getDisplayMetrics().density);
		internalPageChangeListener = new MenuPageListener(this);
	}

	void setOwner(SlidingMenu menu) {
		owner = menu;
	}

	public void setCustomViewBehind(CustomViewBehind behind) {
		viewBehind = behind;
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
	}

	public View getContent() {
		return content;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	public void setSlidingEnabled(boolean b) {
		enabled = b;
	}

	public boolean isSlidingEnabled() {
		return enabled;
	}

	public void setTouchMode(int mode) {
		touchMode = mode;
	}

	public int getTouchMode() {
		return touchMode;
	}

	public void setTouchMarginThreshold(int threshold) {
		touchMarginThreshold = threshold;
	}

	public void setCanvasTransformer(SlidingMenu.CanvasTransformer t) {
		transformer = t;
		invalidate();
	}

	public int getCurrentItem() {
		return curItem;
	}

	public float getPercentOpen() {
		return percentOpen;
	}

	private int mode() {
		return viewBehind != null ? viewBehind.getMode() : SlidingMenu.LEFT;
	}

	private boolean hasLeftMenu() {
		return mode() == SlidingMenu.LEFT || mode() == SlidingMenu.LEFT_RIGHT;
	}

	private boolean hasRightMenu() {
		return mode() == SlidingMenu.RIGHT || mode() == SlidingMenu.LEFT_RIGHT;
	}

	private int behindWidth() {
		return viewBehind != null ? viewBehind.getBehindWidth() : 0;
	}

	private int leftBound() {
		return hasLeftMenu() ? -behindWidth() : 0;
	}

	private int rightBound() {
		return hasRightMenu() ? behindWidth() : 0;
	}

	/**
	 * The scroll position at which a page is shown.
	 */
	public int getDestScrollX(int page) {
		switch (page) {
		case 0:
			return leftBound();
		case 2:
			return rightBound();
		default:
			return 0;
		}
	}

	private int clampItem(int item) {
		if (item < 0) {
			item = 0;
		} else if (item > 2) {
			item = 2;
		}
		if (item == 0 && !hasLeftMenu()) {
			item = 1;
		}
		if (item == 2 && !hasRightMenu()) {
			item = 1;
		}
		return item;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	/**
	 * Moves to a page. The page listeners hear of the new page at once; the opened/changed
	 * listeners when the move has ended.
	 */
	public void setCurrentItem(int item, boolean smoothScroll) {
		item = clampItem(item);
		boolean changed = curItem != item;
		curItem = item;
		if (changed) {
			if (onPageChangeListener != null) {
				onPageChangeListener.onPageSelected(item);
			}
			if (internalPageChangeListener != null) {
				internalPageChangeListener.onPageSelected(item);
			}
		}
		int destX = getDestScrollX(item);
		if (smoothScroll && getWidth() > 0) {
			smoothScrollTo(destX);
		} else {
			abortScroll();
			scrollTo(destX, 0);
			completeScroll();
		}
	}

	private void smoothScrollTo(int x) {
		int sx = getScrollX();
		int dx = x - sx;
		if (dx == 0) {
			abortScroll();
			completeScroll();
			return;
		}
		int width = Math.max(behindWidth(), 1);
		int duration = (int) (MAX_SETTLE_DURATION * Math.min(1f, Math.abs(dx) / (float) width));
		scroller.startScroll(sx, 0, dx, 0, Math.max(duration, 100));
		scrolling = true;
		removeCallbacks(scrollStep);
		postDelayed(scrollStep, FRAME_DELAY);
	}

	private void stepScroll() {
		if (!scrolling) {
			return;
		}
		if (scroller.computeScrollOffset() && !scroller.isFinished()) {
			scrollTo(scroller.getCurrX(), 0);
			postDelayed(scrollStep, FRAME_DELAY);
		} else {
			scrollTo(scroller.getFinalX(), 0);
			scrolling = false;
			completeScroll();
		}
	}

	private void abortScroll() {
		if (scrolling) {
			scroller.abortAnimation();
			scrolling = false;
			removeCallbacks(scrollStep);
		}
	}

	public boolean isScrolling() {
		return scrolling;
	}

	private void completeScroll() {
		boolean changed = settledItem != curItem;
		settledItem = curItem;
		if (owner != null) {
			owner.onSettled(curItem, changed);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
		int width = behindWidth();
		float percent = width > 0 ? Math.min(1f, Math.abs(x) / (float) width) : 0f;
		percentOpen = percent;
		if (viewBehind != null) {
			viewBehind.setPercentOpen(percent);
		}
		int position = x < 0 ? 0 : 1;
		float offset = x < 0 ? 1f - percent : percent;
		if (onPageChangeListener != null) {
			onPageChangeListener.onPageScrolled(position, offset, x);
		}
		if (internalPageChangeListener != null) {
			internalPageChangeListener.onPageScrolled(position, offset, x);
		}
		if (owner != null) {
			owner.onScrolledTo(percent);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		if (content != null) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (content != null) {
			content.layout(0, 0, r - l, b - t);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			abortScroll();
			scrollTo(getDestScrollX(curItem), 0);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (transformer != null && percentOpen > 0f) {
			canvas.save();
			// The content is drawn where it has slid to; the transform applies around it.
			canvas.translate(getScrollX(), 0);
			transformer.transformCanvas(canvas, percentOpen);
			canvas.translate(-getScrollX(), 0);
			super.dispatchDraw(canvas);
			canvas.restore();
		} else {
			super.dispatchDraw(canvas);
		}
	}

	/*
	 * Touch: a drag from the margin (or anywhere, in full-screen mode) pulls the content aside;
	 * while a menu is shown, a drag on the content pushes it back and a tap on it closes the menu.
	 */

	private boolean isMenuOpen() {
		return curItem == 0 || curItem == 2;
	}

	/** x in this view's frame; the content is drawn at [-scrollX, width - scrollX]. */
	private boolean isOnContent(float x) {
		float left = -getScrollX();
		return x >= left && x <= left + getWidth();
	}

	private boolean canStartTouch(float x) {
		if (isMenuOpen()) {
			return isOnContent(x);
		}
		switch (touchMode) {
		case SlidingMenu.TOUCHMODE_FULLSCREEN:
			return true;
		case SlidingMenu.TOUCHMODE_NONE:
			return false;
		default:
			boolean left = hasLeftMenu() && x <= touchMarginThreshold;
			boolean right = hasRightMenu() && x >= getWidth() - touchMarginThreshold;
			return left || right;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return false;
		}
		final int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			boolean tapOnContent = touchAllowed && !isBeingDragged && isMenuOpen() && isOnContent(ev.getX());
			if (tapOnContent && action == MotionEvent.ACTION_UP) {
				setCurrentItem(1, true);
			}
			endDrag();
			return tapOnContent;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initialX = lastX = ev.getX();
			lastY = ev.getY();
			isUnableToDrag = false;
			isBeingDragged = false;
			touchAllowed = canStartTouch(ev.getX());
			if (scrolling && touchAllowed) {
				// Catch the content while it moves.
				abortScroll();
				isBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchAllowed && !isUnableToDrag) {
				float dx = ev.getX() - lastX;
				float dy = ev.getY() - lastY;
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					isBeingDragged = true;
					lastX = ev.getX();
				} else if (Math.abs(dy) > touchSlop) {
					isUnableToDrag = true;
				}
			}
			break;
		default:
			break;
		}
		if (isBeingDragged) {
			trackVelocity(ev);
		}
		return isBeingDragged;
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!enabled) {
			return false;
		}
		final int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			initialX = lastX = ev.getX();
			lastY = ev.getY();
			touchAllowed = canStartTouch(ev.getX());
			isBeingDragged = false;
			if (!touchAllowed) {
				// Not for us: let the menu behind take it.
				return false;
			}
		}
		if (!touchAllowed && !isBeingDragged) {
			return false;
		}
		trackVelocity(ev);
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged) {
				float dx = Math.abs(ev.getX() - lastX);
				if (dx > touchSlop && dx > Math.abs(ev.getY() - lastY)) {
					isBeingDragged = true;
					lastX = ev.getX();
				}
			}
			if (isBeingDragged) {
				float delta = lastX - ev.getX();
				lastX = ev.getX();
				int x = (int) (getScrollX() + delta);
				x = Math.max(leftBound(), Math.min(rightBound(), x));
				scrollTo(x, 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				int velocity = 0;
				if (velocityTracker != null) {
					velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
					velocity = (int) velocityTracker.getXVelocity();
				}
				setCurrentItem(determineTargetPage(velocity), true);
			} else if (isMenuOpen() && isOnContent(ev.getX())) {
				setCurrentItem(1, true);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isBeingDragged) {
				setCurrentItem(curItem, true);
			}
			endDrag();
			break;
		default:
			break;
		}
		return true;
	}

	private int determineTargetPage(int velocity) {
		int x = getScrollX();
		int width = Math.max(behindWidth(), 1);
		if (Math.abs(velocity) > minimumVelocity) {
			// A fling: a swipe to the right uncovers the left menu (or closes the right one).
			if (velocity > 0) {
				return x > 0 ? 1 : 0;
			}
			return x < 0 ? 1 : 2;
		}
		if (x < 0) {
			return -x > width / 2 ? 0 : 1;
		}
		if (x > 0) {
			return x > width / 2 ? 2 : 1;
		}
		return 1;
	}

	private void endDrag() {
		isBeingDragged = false;
		isUnableToDrag = false;
		touchAllowed = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
