/*
 * Shows keyword search results for strategies: view type 1 uses Moments1Item, 2 uses Moments3Item,
 * and any other type uses StrategyItem. One KeywordSearchApi is created lazily and reused, search
 * sets its keyword, and getAutoLoading reports false.
 */
package com.evnenor.travel.app.view.strategy.search;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.KeywordSearchApi;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.TaskRegistry;

public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListView(Context context) {
		super(context);
	}

	private KeywordSearchApi presenter;

	@Override
	protected boolean getAutoLoading() {
		return false;
	}

	@Override
	protected ResultCallback<StrategyItem2> createDataSource(int position, StrategyItem2 data, int viewType) {

		switch (viewType) {
		case 1:
			return new Moments1Item(mContext);
		case 2:
			return new Moments3Item(mContext);
		default:
			return new StrategyItem(mContext);

		}

	}

	public void search(String keyword) {
		// This call is made for its side effect: it makes sure presenter exists before the keyword
		// is set, even if the base class has not yet asked for a provider.
		createDataProvider();
		presenter.setKeyword(keyword);
	}

	@Override
	protected PagedLoader<StrategyItem2> createDataProvider() {

		if (presenter == null) {
			TaskRegistry aTaskListener = null;
			if (mContext instanceof TaskRegistry) {
				aTaskListener = (TaskRegistry) mContext;
			}

			presenter = new KeywordSearchApi(aTaskListener);
		}

		return presenter;
	}
}
