/*
 * Abstract FrameLayout for pull-to-refresh headers. Its three constructors only pass through to
 * FrameLayout, and subclasses implement four hooks that switch the header between the pull,
 * release, refreshing and idle displays.
 */
package com.evnenor.travel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PullToRefreshHeaderBase extends FrameLayout {
    public PullToRefreshHeaderBase(Context context) {
        super(context);
    }

    public PullToRefreshHeaderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshHeaderBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract void showPullLabel();

    protected abstract void showReleaseLabel();

    protected abstract void showRefreshing();

    protected abstract void reset();
}
