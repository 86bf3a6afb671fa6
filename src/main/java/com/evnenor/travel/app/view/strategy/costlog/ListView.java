/*
 * Shows a pull-to-refresh list of MoneyRecord entries filtered by strategy. createDataProvider
 * lazily builds one StrategyFilterApi and keeps it in presenter, and search reuses that same
 * object to set the strategy id. createDataSource makes a ListItem for each row. Each successful
 * page load then sends the ACTION_REFRESH_UNREAD local broadcast.
 */
package com.evnenor.travel.app.view.strategy.costlog;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.evnenor.travel.Application;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.MoneyRecord;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.StrategyFilterApi;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<MoneyRecord> {

	public ListView(Context context) {
		super(context);
	}
	
	public ListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected ResultCallback<MoneyRecord> createDataSource(int position,
			MoneyRecord record, int viewType) {
		// Every row is a new ListItem, whatever the position or view type.
		return new ListItem(mContext);
	}
	
	@Override
	protected void onLoadSuccess(Request<PageResult<MoneyRecord>> request, PageType type) {
		super.onLoadSuccess(request, type);
		
		// This runs after super.onLoadSuccess, so the broadcast follows the base class's handling
		// of the page.
		Application.getInstance().sendLocalBroadcast(new Intent("com.evnenor.travel.ACTION_REFRESH_UNREAD"));
	}
	
	public void search(String strategyId)
	{
		// search may run before any provider exists, so it creates one here. createDataProvider
		// caches it in presenter, so later calls return this same object with the id already set.
		if (presenter == null)
		{
			createDataProvider();
		}
		presenter.setStrategyId(strategyId);
	}


	private StrategyFilterApi presenter;
	@Override
	protected PagedLoader<MoneyRecord> createDataProvider() {
		if (presenter == null)
		{
			// The hosting Context is used as the TaskRegistry only if it implements that
			// interface; otherwise null is passed.
			TaskRegistry registry = mContext instanceof TaskRegistry ?(TaskRegistry)mContext : null;
			presenter = new StrategyFilterApi(registry);
		}
		return presenter;
	}



}
