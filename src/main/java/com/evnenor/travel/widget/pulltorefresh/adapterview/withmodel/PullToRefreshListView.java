/*
 * Abstract pull-to-refresh list over a model-backed MListView<T>. Subclasses supply the list
 * through newListView, and createListView installs a RefreshListener, gives the list the id
 * android.R.id.list and returns it as the refreshable child. ModelListView ties the list's loading
 * cycle to the refresh state. A fresh load schedules message 1 on mHandler after one second. A
 * fresh load with nothing to show, a load that is not fresh, or a finished load cancels that
 * message and ends any refresh in progress.
 */
package com.evnenor.travel.widget.pulltorefresh.adapterview.withmodel;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshAdapterViewBase;
import com.evnenor.travel.widget.pulltorefresh.PullToRefreshHeader;

import unnamed.LoadingStateView;
import unnamed.RefreshHandlerWithModel;
import unnamed.RefreshListener;
import unnamed.ViewCallback;

public abstract class PullToRefreshListView<T> extends PullToRefreshAdapterViewBase<MListView<T>> {
	protected static int mode = 1;

	/**
	 * One handler per view; message 1 on it is the delayed release of the refreshing state.
	 */
	protected Handler mHandler = new RefreshHandlerWithModel(this);

	public PullToRefreshListView(Context context) {
		super(context);

		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDisableScrollingWhileRefreshing(false);
	}

	protected abstract MListView<T> newListView(Context context, AttributeSet attrs);

	@Override
	protected View createChildView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	protected MListView<T> createListView(Context context, AttributeSet attrs) {
		// The listener is installed each time a list is created, before the subclass builds the
		// list.
		setOnRefreshListener(new RefreshListener(this));
		MListView<T> lv = newListView(context, attrs);
		lv.setId(android.R.id.list);
		return lv;
	}
	
	public abstract class ModelListView extends MListView<T> implements ViewCallback {
		public ModelListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		
		@Override
		public void startLoading(boolean fresh) {
			super.startLoading(fresh);
	    	
	    	// message 1 releases the refreshing state after a delay
	    	if (fresh && (canLoadMore() || getDataCount() > 0)) {
				PullToRefreshListView.this.mHandler.sendEmptyMessageDelayed(1, 1000);
			} else {
				// Removing the message first stops an earlier delayed release from firing after
				// the refresh has already ended here.
				PullToRefreshListView.this.mHandler.removeMessages(1);
				// onRefreshComplete is only called when a refresh is actually showing.
				if (PullToRefreshListView.this.isRefreshing()) {
					PullToRefreshListView.this.onRefreshComplete();
				}
			}
		}
		
		@Override
		public void finishLoading(boolean didLoadSucceed) {
			super.finishLoading(didLoadSucceed);
			
			// The pending release is dropped whether or not the load succeeded, because the
			// refresh is ended directly here.
			PullToRefreshListView.this.mHandler.removeMessages(1);
			if (PullToRefreshListView.this.isRefreshing()) {
				PullToRefreshListView.this.onRefreshComplete();
			}
		}

	    //改为public访问级别
	    @Override
	    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
	        return super.getContextMenuInfo();
	    }
	    
	    //改为public访问级别
		@Override
		public LoadingStateView createFooterBar() {
			return super.createFooterBar();
		}
		
		/**
		 * Subclasses override this to report whether more data can be loaded; the default always
		 * answers true.
		 */
		protected boolean canLoadMore() {
			return true;
		}
		
		@Override
	    public void setEmptyView(View v) {
	        // The outer view receives setEmptyView, and onViewChanged below is the route that sets
	        // ListView's own empty view.
	        PullToRefreshListView.this.setEmptyView(v);
	    }

	    @Override
	    public void onViewChanged(View v) {
	        super.setEmptyView(v);
	    }
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return ((ModelListView)getRefreshableView()).getContextMenuInfo();
	}

	@Override
	protected PullToRefreshHeader createHeader() {
		// Uses getMode() rather than the field, so a subclass that overrides getMode changes the
		// header's label and arrow.
		PullToRefreshHeader header = new PullToRefreshHeader(getContext(), getMode());
		return header;
	}

	@Override
	protected int getMode() {
		return mode;
	}
	
	public boolean removeItem(T item) {
		// Delegates to the refreshable list and returns its result unchanged.
		return ((MListView<T>)getRefreshableView()).removeItem(item);
	}
}
