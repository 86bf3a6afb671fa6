/*
 * Generic abstract pull-to-refresh base around an MListView<T>. Each instance gets its own
 * RefreshHandler and stays scrollable during a refresh. AdapterListView is the inner list that
 * subclasses extend: it makes getContextMenuInfo public for the outer getContextMenuInfo, and it
 * sends setEmptyView to parentView.
 */
package com.evnenor.travel.widget.pulltorefresh.adapterview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.evnenor.travel.widget.adapterview.MListView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import unnamed.RefreshHandler;
import unnamed.ViewCallback;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {
    protected static int mode = 1;
    
    protected Handler mHandler = new RefreshHandler(this);
    
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        setDisableScrollingWhileRefreshing(false);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds only when the refreshable view is an AdapterListView subclass.
        return ((AdapterListView)getRefreshableView()).getContextMenuInfo();
    }
    
    public abstract class AdapterListView extends MListView<T> implements ViewCallback {

        PullToRefreshListView parentView;
        
        protected AdapterListView() {
            super(null);
        }
        
        //改为public访问级别
        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }
        
        @Override
        public void setEmptyView(View v) {
            // parentView has to be set before this runs, or the call has no target.
            parentView.setEmptyView(v);
        }
    }
}
