/*
 * Pull-to-refresh list of the visit records for one travel note, with each row drawn by a
 * ListItem. A single RelatedStrategyApi acts as the paged data provider, and setStrategyId creates
 * it if needed and tells it which note to load.
 */
package com.evnenor.travel.app.view.strategy.visitlog;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.MomentRecord;
import unnamed.PagedLoader;
import unnamed.RelatedStrategyApi;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;

/**
 * 游记访问记录列表
 * 
 * 
 */
public class ListView extends LoadingPullRefreshListView<MomentRecord> {
	private RelatedStrategyApi relatedStrategyApi;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PagedLoader<MomentRecord> createDataProvider() {
		// The provider is created at most once, so every call returns the same instance and the id
		// given to setStrategyId stays on the provider in use.
		if (relatedStrategyApi == null) {
			// The context serves as the TaskRegistry when it implements that interface; otherwise
			// the api is given null.
			TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
			relatedStrategyApi = new RelatedStrategyApi(registry);
		}
		return relatedStrategyApi;
	}

	// 设置游记id
	public void setStrategyId(String id) {
		// This makes sure relatedStrategyApi exists, so the id can be set even before any provider
		// has been requested.
		createDataProvider();
		relatedStrategyApi.setStrategyId(id);
	}

	@Override
	protected ResultCallback<MomentRecord> createDataSource(int position,
			MomentRecord data, int itemType) {
		// A new row view is made on each call; the position, record and item type are not applied
		// here.
		ListItem item = new ListItem(mContext);

		return item;
	}

}
