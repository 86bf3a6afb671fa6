/*
 * Pull-to-refresh list whose refreshable child is an inner ListView with id android.R.id.list, and
 * whose header is built with the static mode 1, so it shows the pull-down label and the down
 * arrow. The inner list sends setEmptyView calls on to the outer view, while onViewChanged is the
 * route that sets ListView's own empty view. getContextMenuInfo is made public on the inner list
 * so that the outer view can return the inner list's menu info.
 */
package com.evnenor.travel.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import unnamed.ViewCallback;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase {
    /**
     * Static, so the value is shared by every instance and is read each time a header is created.
     */
    protected static int mode = 1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing false keeps the list scrollable while a refresh is in progress.
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    protected View createChildView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView lv = new InnerListView(context, attrs);
        lv.setId(android.R.id.list);
        return lv;
    }

    class InnerListView extends ListView implements ViewCallback {
        public InnerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        //改为public访问级别
        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        @Override
        public void setEmptyView(View v) {
            PullToRefreshListView.this.setEmptyView(v);
        }

        @Override
        public void onViewChanged(View v) {
            super.setEmptyView(v);
        }
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast assumes the refreshable view is the InnerListView built by createListView.
        return ((InnerListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    protected PullToRefreshHeader createHeader() {
        PullToRefreshHeader header = new PullToRefreshHeader(getContext(), mode);
        return header;
    }

    @Override
    protected int getMode() {
        return mode;
    }
}
