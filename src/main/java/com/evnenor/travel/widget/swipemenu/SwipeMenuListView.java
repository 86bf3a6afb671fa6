/*
 * Adds swipe-to-reveal row menus to a list: for each gesture the touch code decides whether the
 * finger is scrolling the list or sliding a SwipeMenuLayout row, and forwards events to that row.
 * onInterceptTouchEvent and onTouchEvent share startX/startY, swipeState, touchedPosition and
 * openItem, and both record the row under the finger on ACTION_DOWN. swipeState is 0 until the
 * finger passes a slop, then 2 for a vertical scroll or 1 for a horizontal swipe, and each
 * ACTION_DOWN resets it to 0. None of this runs unless isSwipeEnabled returns true, which it does
 * not here.
 */
package com.evnenor.travel.widget.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.evnenor.travel.widget.base.MListView;

import unnamed.DisplayUtils;
import unnamed.ResultCallback;
import unnamed.SwipeMenuLayout;

public class SwipeMenuListView<T> extends MListView {

	public interface MenuStateListener {
		void onMenuOpened(int position);

		void onMenuClosed(int position);
	}

	public interface SwipeStartListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	/**
	 * These start as dp values and become pixels in initializeView, so they should not be read
	 * before it has run.
	 */
	private int maxVerticalSlop = 10;
	private int maxHorizontalSlop = 10;
	/**
	 * The row last touched or showing its menu. While it is null, onTouchEvent gives every event
	 * except ACTION_DOWN straight to the list.
	 */
	private SwipeMenuLayout<T> openItem;
	private int swipeState;
	/**
	 * Passed unchanged to setDirection on every row that becomes openItem.
	 */
	private int menuSide = 1;
	private float startX;
	private float startY;
	private int touchedPosition;
	private SwipeStartListener swipeStartListener;
	private MenuStateListener menuStateListener;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Compares raw screen coordinates with the view's on-screen box, edges included: a view at
	 * left 100 with width 50 spans 100 to 150, and a touch at raw x 150 counts as inside.
	 */
	public static boolean isTouchInView(View view, MotionEvent event) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int right = left + view.getWidth();
		int bottom = top + view.getHeight();
		if (event.getRawX() < left || event.getRawX() > right
				|| event.getRawY() < top || event.getRawY() > bottom) {
			return false;
		}
		return true;
	}

	public ResultCallback<T> createSwipeMenu(int position, T data,
			int positionInflater) {
		return null;
	}

	public boolean canSwipe(int position) {
		return true;
	}

	/**
	 * Returns false here, so both touch methods hand every event straight to the list.
	 */
	public boolean isSwipeEnabled() {
		return false;
	}

	public Interpolator getOpenInterpolator() {
		return null;
	}

	public Interpolator getCloseInterpolator() {
		return null;
	}

	@Override
	protected void initializeView(Context context) {
		super.initializeView(context);

		maxHorizontalSlop = DisplayUtils.dpToPx(mContext, maxHorizontalSlop);
		maxVerticalSlop = DisplayUtils.dpToPx(mContext, maxVerticalSlop);
		swipeState = 0;
	}

	/**
	 * A touch outside the menu of an open item closes it and is intercepted;
	 * a move beyond the slop is intercepted and may start a swipe.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean res;
		if (!isSwipeEnabled()) {
			res = super.onInterceptTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = ev.getX();
				startY = ev.getY();
				res = super.onInterceptTouchEvent(ev);
				swipeState = 0;
				touchedPosition = pointToPosition((int) ev.getX(),
						(int) ev.getY());

				// pointToPosition gives a list position, or -1 off any row. Subtracting the first
				// visible position turns it into a child index, and getChildAt returns null for an
				// index out of range.
				View view = getChildAt(touchedPosition - getFirstVisiblePosition());

				if (view instanceof SwipeMenuLayout<?>) {
					// A tap outside an open menu only closes it: the event is intercepted and no
					// row receives it.
					if (openItem != null && openItem.isOpen()
							&& !isTouchInView(openItem.getMenuView(), ev)) {
						openItem.close();
						res = true;
						break;
					}
					openItem = (SwipeMenuLayout<T>) view;
					openItem.setDirection(menuSide);
				}
				// This is true only when the touched view is not a SwipeMenuLayout while the
				// tracked row is open, because a touched SwipeMenuLayout has just become openItem.
				res = (openItem != null && openItem.isOpen() && view != openItem) || res;

				if (openItem != null) {
					openItem.handleTouch(ev);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Here dx holds the vertical distance and dy the horizontal one. The vertical test
				// runs first, so a move past both slops at once counts as a scroll (state 2) and
				// no swipe start is reported.
				float dx = (float) Math.abs(ev.getY() - startY);
				float dy = (float) Math.abs(ev.getX() - startX);
				if (Math.abs(dx) > maxVerticalSlop
						|| Math.abs(dy) > maxHorizontalSlop) {
					if (swipeState == 0) {
						if (Math.abs(dx) > maxVerticalSlop) {
							swipeState = 2;
							res = true;
							break;
						} else if (dy > maxHorizontalSlop) {
							swipeState = 1;
							if (swipeStartListener != null) {
								swipeStartListener.onSwipeStart(touchedPosition);
							}
						}
						res = true;
					} else {
						res = true;
					}
				} else {
					res = super.onInterceptTouchEvent(ev);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			default:
				res = super.onInterceptTouchEvent(ev);
			}
		}
		return res;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled;
		if (!isSwipeEnabled()) {
			handled = super.onTouchEvent(ev);
		} else if (ev.getAction() != MotionEvent.ACTION_DOWN
				&& openItem == null) {
			handled = super.onTouchEvent(ev);
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Captured before touchedPosition is overwritten, so onMenuClosed below reports
				// the row that was open rather than the one just touched.
				int oldPos = openItem != null ? openItem.getPosition() : touchedPosition;
				startX = ev.getX();
				startY = ev.getY();
				swipeState = 0;
				touchedPosition = pointToPosition((int) ev.getX(),
						(int) ev.getY());

				// Touching the open row itself continues as a swipe at once, so a drag can close
				// it without first passing a slop.
				if (getChildAt(touchedPosition - getFirstVisiblePosition()) == openItem
						&& openItem != null && openItem.isOpen()) {
					swipeState = 1;
					openItem.handleTouch(ev);
					handled = true;
					break;
				}

				View view = getChildAt(touchedPosition - getFirstVisiblePosition());

				// Any other touch while a menu is open closes it and consumes the gesture. The
				// synthetic ACTION_CANCEL re-enters this method with openItem now null, so it
				// reaches the list and clears its pressed state.
				if (openItem != null && openItem.isOpen()) {
					openItem.close();
					openItem = null;
					// 取消本次触摸
					MotionEvent cancelEvent = MotionEvent.obtain(ev);
					cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
					onTouchEvent(cancelEvent);
					if (this.menuStateListener != null) {
						this.menuStateListener.onMenuClosed(oldPos);
					}
					handled = true;
					break;
				}
				if (view instanceof SwipeMenuLayout<?>) {
					openItem = (SwipeMenuLayout<T>) view;
					openItem.setDirection(menuSide);
				}
				if (openItem != null) {
					openItem.handleTouch(ev);
				}
				handled = super.onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				touchedPosition = pointToPosition((int) ev.getX(),
						(int) ev.getY());
				// openItem.getPosition is compared after header rows are removed: with one header,
				// touching list position 3 gives 2. A finger that leaves the row hands the move
				// back to the list.
				touchedPosition -= this.getHeaderViewsCount();
				if (!openItem.isSwipeEnabled()
						|| touchedPosition != openItem.getPosition()) {
					handled = super.onTouchEvent(ev);
					break;
				}
				float dy = (float) Math.abs((ev.getY() - startY));
				float dx = (float) Math.abs((ev.getX() - startX));
				if (swipeState == 1) {
					if (openItem != null) {
						openItem.handleTouch(ev);
					}
					// During a swipe the selector is cleared and the event object itself is
					// changed to ACTION_CANCEL before the list sees it, so the list neither
					// scrolls nor fires a click.
					getSelector().setState(new int[] { 0 });
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					handled = true;
				} else if (swipeState == 0) {
					if (Math.abs(dy) > maxVerticalSlop) {
						swipeState = 2;
						handled = super.onTouchEvent(ev);
						break;
					} else if (dx > maxHorizontalSlop) {
						swipeState = 1;
						if (swipeStartListener != null) {
							swipeStartListener.onSwipeStart(touchedPosition);
						}
					}
					handled = super.onTouchEvent(ev);
				} else{
					handled = super.onTouchEvent(ev);
				}
				break;

			case MotionEvent.ACTION_UP:
				if (swipeState == 1) {
					if (openItem != null) {
						// Comparing the open state before and after the row handles the release
						// tells whether the gesture opened or closed the menu. Listeners hear only
						// about a change.
						boolean isBeforeOpen = openItem.isOpen();
						openItem.handleTouch(ev);
						if (isBeforeOpen != openItem.isOpen()
								&& menuStateListener != null) {
							if (openItem.isOpen()) {
								menuStateListener.onMenuOpened(touchedPosition);
							} else {
								menuStateListener.onMenuClosed(touchedPosition);
							}
						}
						// A row that ends closed is forgotten, so onSwipeEnd then receives -1
						// instead of its position.
						if (!openItem.isOpen()) {
							touchedPosition = -1;
							openItem = null;
						}
					}
					if (swipeStartListener != null) {
						swipeStartListener.onSwipeEnd(touchedPosition);
					}
					ev.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(ev);
					handled = true;
				} else {
					handled = super.onTouchEvent(ev);
				}
				break;

			default:
				handled = super.onTouchEvent(ev);
				break;
			}
		}
		return handled;
	}
}
