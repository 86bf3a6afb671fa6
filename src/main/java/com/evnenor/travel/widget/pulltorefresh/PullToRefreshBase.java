package com.evnenor.travel.widget.pulltorefresh;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 下拉刷新容器：竖直排列的头部(PullToRefreshHeader，平时藏在顶部之外)和内容视图。
 * 内容在顶部时向下拖动会露出头部，拖过头部高度松手即进入刷新状态并回调
 * PullToRefreshListener.onRefresh，刷新结束由onRefreshComplete收起头部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新回调。canLoadMore与isPullEnabled有默认值，实现者按需覆盖。
	 */
	public interface PullToRefreshListener {
		public void onRefresh();

		/** 是否还能加载更多 */
		public default boolean canLoadMore() {
			return true;
		}

		/** 是否允许下拉 */
		public default boolean isPullEnabled() {
			return true;
		}
	}

	/**
	 * 列表滚动到最后一项时的回调
	 */
	public interface BaseCallback {
		public void onLastItemVisible();
	}

	/** 下拉刷新 */
	public static final int MODE_PULL_DOWN_TO_REFRESH = 1;
	/** 上拉 */
	public static final int MODE_PULL_UP_TO_REFRESH = 2;

	/** 状态 */
	public static final int PULL_TO_REFRESH = 0;
	public static final int RELEASE_TO_REFRESH = 1;
	public static final int REFRESHING = 2;

	private static final float FRICTION = 2.0f;
	private static final int SCROLL_DURATION = 250; // ms
	private static final int FRAME_DELAY = 16; // ms

	protected T refreshableView;
	protected PullToRefreshHeader headerLayout;
	protected int headerHeight;

	private int state = PULL_TO_REFRESH;
	private boolean disableScrollingWhileRefreshing = true;
	private PullToRefreshListener refreshListener;

	private int touchSlop;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged;

	private SmoothScroller currentScroller;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * The mode argument is read through getMode() by subclasses that keep their own.
	 */
	public PullToRefreshBase(Context context, int mode) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		headerLayout = createHeader();
		if (headerLayout != null) {
			addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			headerLayout.reset();
			measureHeader();
		}

		@SuppressWarnings("unchecked")
		T view = (T) createChildView(context, attrs);
		refreshableView = view;
		if (view != null) {
			addRefreshableView(context, view);
		}
	}

	private void measureHeader() {
		headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerLayout.getMeasuredHeight();
		// The header sits just above the visible area until it is pulled in.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (headerLayout != null && headerLayout.getHeight() > 0 && headerLayout.getHeight() != headerHeight) {
			headerHeight = headerLayout.getHeight();
			setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
		}
	}

	/**
	 * 创建内容视图
	 */
	protected abstract View createChildView(Context context, AttributeSet attrs);

	/**
	 * 把内容视图加入布局，占满头部以下的空间
	 */
	protected void addRefreshableView(Context context, View contentView) {
		addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/**
	 * 内容是否已在顶部(可以开始下拉)
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * 内容是否已在底部
	 */
	protected boolean isReadyForPullEnd() {
		return false;
	}

	/**
	 * 是否允许上拉加载(模式含MODE_PULL_UP_TO_REFRESH)
	 */
	protected boolean isPullToLoadEnabled() {
		return (getMode() & MODE_PULL_UP_TO_REFRESH) != 0;
	}

	protected PullToRefreshHeader createHeader() {
		return new PullToRefreshHeader(getContext(), getMode());
	}

	protected int getMode() {
		return MODE_PULL_DOWN_TO_REFRESH;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public PullToRefreshHeader getHeaderLayout() {
		return headerLayout;
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		refreshListener = listener;
	}

	public void setDisableScrollingWhileRefreshing(boolean disable) {
		disableScrollingWhileRefreshing = disable;
	}

	public boolean isDisableScrollingWhileRefreshing() {
		return disableScrollingWhileRefreshing;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	public int getState() {
		return state;
	}

	/**
	 * 由代码开始刷新：显示头部的刷新状态(不回调onRefresh)
	 */
	public final void setRefreshing() {
		setRefreshing(true);
	}

	public final void setRefreshing(boolean doScroll) {
		if (!isRefreshing()) {
			setRefreshingInternal(doScroll);
		}
	}

	protected void setRefreshingInternal(boolean doScroll) {
		state = REFRESHING;
		if (headerLayout != null) {
			headerLayout.showRefreshing();
		}
		if (doScroll) {
			smoothScrollTo(-headerHeight);
		}
	}

	/**
	 * 刷新完成：头部复位并收起
	 */
	public final void onRefreshComplete() {
		if (state != PULL_TO_REFRESH) {
			resetHeader();
		}
	}

	protected void resetHeader() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		if (headerLayout != null) {
			headerLayout.reset();
		}
		smoothScrollTo(0);
	}

	private boolean isPullEnabled() {
		return refreshListener == null || refreshListener.isPullEnabled();
	}

	private boolean isReadyForPull() {
		return headerLayout != null && isReadyForPullStart();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isPullEnabled()) {
			return false;
		}
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}
		final int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = event.getX();
				isBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull()) {
				final float y = event.getY();
				final float dy = y - lastMotionY;
				final float xDiff = Math.abs(event.getX() - lastMotionX);
				if (dy > touchSlop && dy > xDiff && !isRefreshing()) {
					lastMotionY = y;
					isBeingDragged = true;
				}
			}
			break;
		default:
			break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!isPullEnabled()) {
			return false;
		}
		if (isRefreshing() && disableScrollingWhileRefreshing) {
			return true;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				if (state == RELEASE_TO_REFRESH) {
					setRefreshingInternal(true);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Moves the header with the finger (at half speed) and flips the label at the header height.
	 */
	private void pullEvent() {
		final int oldScrollY = getScrollY();
		final int newScrollY = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		setHeaderScroll(newScrollY);
		if (newScrollY != 0 && !isRefreshing()) {
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newScrollY)) {
				state = RELEASE_TO_REFRESH;
				headerLayout.showReleaseLabel();
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newScrollY)) {
				state = PULL_TO_REFRESH;
				headerLayout.showPullLabel();
			}
		}
		if (oldScrollY != newScrollY) {
			invalidate();
		}
	}

	protected final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	protected final void smoothScrollTo(int y) {
		if (currentScroller != null) {
			currentScroller.stop();
		}
		if (getScrollY() != y) {
			currentScroller = new SmoothScroller(getScrollY(), y);
			post(currentScroller);
		}
	}

	/**
	 * Moves the scroll position over SCROLL_DURATION, one step per frame.
	 */
	final class SmoothScroller implements Runnable {
		private final int scrollFromY;
		private final int scrollToY;
		private long startTime = -1;
		private boolean running = true;

		SmoothScroller(int fromY, int toY) {
			scrollFromY = fromY;
			scrollToY = toY;
		}

		@Override
		public void run() {
			if (!running) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			if (startTime == -1) {
				startTime = now;
			}
			float t = Math.min(1f, (now - startTime) / (float) SCROLL_DURATION);
			// Decelerating: fast at first, slow at the end.
			float f = 1f - (1f - t) * (1f - t);
			int y = scrollFromY + Math.round((scrollToY - scrollFromY) * f);
			setHeaderScroll(y);
			if (t < 1f) {
				postDelayed(this, FRAME_DELAY);
			} else {
				running = false;
			}
		}

		void stop() {
			running = false;
			removeCallbacks(this);
		}
	}
}
