/*
 * The base for pull-to-refresh lists and grids. It wraps the list in a FrameLayout that also holds
 * an optional empty view. The list's first and last items decide whether a pull can start at
 * either end. It listens to scroll events, fires loadMoreListener once each time the list bottom
 * is reached at a new position, and forwards every event to userScrollListener.
 */
package com.evnenor.travel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.ViewCallback;

/**
 * Super class for AdapterViews (ListViews and GridViews). It's main purpose is
 * to just add the {@link AbsListView.OnScrollListener} to the View, and
 * redirect calls to {@link #onScroll(AbsListView, int, int, int)} and
 * {@link #onScrollStateChanged(AbsListView, int)} to any user-set instances.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView>
        extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    /**
     * Receives every scroll event after this class's own handling, since onScroll and
     * onScrollStateChanged are final.
     */
    protected AbsListView.OnScrollListener userScrollListener;
    /**
     * First visible position at the last load-more trigger; it starts at -1 so that even a short
     * list fully visible from position 0 triggers once.
     */
    protected int lastScrollPosition = -1;
    protected FrameLayout emptyContainer;
    protected View emptyView;
    protected PullToRefreshBase.BaseCallback loadMoreListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void addContentView(Context context, T contentView) {
        // The container holds the list and any empty view, both filling it. It is added with
        // height 0 and weight 1, so it takes the space left in the parent layout.
        emptyContainer = new FrameLayout(context);
        emptyContainer.addView(contentView, LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        addView(emptyContainer, new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, 0, 1.0f));
    }

    @Override
    protected void addRefreshableView(Context context, View contentView) {
        addContentView(context, (T) contentView);
    }

    @Override
    public abstract ContextMenu.ContextMenuInfo getContextMenuInfo();

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    protected boolean isFirstItemVisible() {
        boolean result = true;
        // An empty list counts as scrolled to the top, so a pull from the start is allowed.
        final int count = ((AbsListView) refreshableView).getCount();
        if (0 == count) {
            result = true;
        } else if (((AbsListView) refreshableView).getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = ((AbsListView) refreshableView).getChildAt(0);
            if (firstVisibleChild != null) {
                // Ready only when position 0 is visible and its child's top is at or below the
                // list's own getTop; no child gives false.
                result = firstVisibleChild.getTop() >= ((AbsListView) refreshableView).getTop();
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    protected boolean isLastItemVisible() {
        boolean result = true;
        final int count = ((AbsListView) refreshableView).getCount();
        final int lastVisiblePosition = ((AbsListView) refreshableView)
                .getLastVisiblePosition();
        if (0 == count) {
            result = true;
        } else if (lastVisiblePosition == count - 1) {
            // With first visible 8, last visible 14 and 15 items, the last child is index 6, and
            // pull-end is ready when its bottom is at or above the list's getBottom.
            final int childIndex = lastVisiblePosition
                    - ((AbsListView) refreshableView).getFirstVisiblePosition();
            final View lastVisibleChild = ((AbsListView) refreshableView)
                    .getChildAt(childIndex);
            if (lastVisibleChild != null) {
                result = lastVisibleChild.getBottom() <= ((AbsListView) refreshableView)
                        .getBottom();
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem,
                               final int visibleItemCount, final int totalItemCount) {
        if (null != loadMoreListener) {
            // With first visible 10, 5 visible and 15 in total, 10+5 equals 15, so the list end is
            // showing. Further events at first position 10 don't fire again. After growing to 25
            // items, scrolling to 20 fires once more.
            if (visibleItemCount > 0
                    && firstVisibleItem + visibleItemCount == totalItemCount) {
                if (firstVisibleItem != lastScrollPosition) {
                    lastScrollPosition = firstVisibleItem;
                    loadMoreListener.onLastItemVisible();
                }
            }
        }

        if (null != userScrollListener) {
            userScrollListener.onScroll(view, firstVisibleItem,
                    visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view,
                                           final int scrollState) {
        if (null != userScrollListener) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    public final void setEmptyView(View newEmptyView) {
        if (null != emptyView) {
            // emptyContainer comes from addContentView, so this must run after the content view is
            // added.
            emptyContainer.removeView(emptyView);
        }

        if (null != newEmptyView) {
            // A view that already has a parent can't be added elsewhere, so it is detached first.
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (null != newEmptyViewParent
                    && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }

            this.emptyContainer.addView(newEmptyView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
        }

        // A refreshable view that implements ViewCallback is notified through onViewChanged
        // instead of AbsListView.setEmptyView; passing null clears the empty view.
        if (refreshableView instanceof ViewCallback) {
            ((ViewCallback) refreshableView).onViewChanged(newEmptyView);
        } else {
            ((AbsListView) refreshableView).setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }
}
