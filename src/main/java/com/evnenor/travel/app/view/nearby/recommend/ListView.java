package com.evnenor.travel.app.view.nearby.recommend;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CategoryStrategyApi;
import unnamed.GpsPoint;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.TaskRegistry;

/**
 * 附近推荐列表: the recommended strategies around a point.
 */
public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {

	/** The home feed's recommend channel. */
	private static final String RECOMMEND_CATEGORY = "0";

	private CategoryStrategyApi presenter;
	private GpsPoint point;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PagedLoader<StrategyItem2> createDataProvider() {
		if (presenter == null) {
			TaskRegistry registry = null;
			if (mContext instanceof TaskRegistry) {
				registry = (TaskRegistry) mContext;
			}
			presenter = new CategoryStrategyApi(registry);
		}
		return presenter;
	}

	@Override
	protected boolean canLoad(boolean nextPage) {
		// Nothing loads before setPoint.
		return point != null;
	}

	@Override
	protected ResultCallback<StrategyItem2> createItem(int position, StrategyItem2 entity, int viewType) {
		// The home feed's rows: type 1 and 2 are moments, 3 a recommended rider, the rest strategies.
		return com.evnenor.travel.app.view.strategy.index.ListView.createRow(mContext, viewType, listener);
	}

	public void setPoint(GpsPoint point) {
		this.point = point;
		createDataProvider();
		presenter.setCategory(RECOMMEND_CATEGORY, point);
	}
}
