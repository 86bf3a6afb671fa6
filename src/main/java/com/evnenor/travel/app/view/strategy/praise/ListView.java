/*
 * Pull-to-refresh list of the users who praised a strategy, with each row drawn by a praise
 * ListItem. The pages come from a StrategyDetailPageApi that is created lazily and tied to the
 * strategy id passed to loadData.
 */
package com.evnenor.travel.app.view.strategy.praise;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StrategyDetailPageApi;
import unnamed.TaskRegistry;
import unnamed.UserActivity2;

public class ListView extends LoadingPullRefreshListView<UserActivity2> {
    private StrategyDetailPageApi presenter;

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * createDataProvider must run first because presenter is null until it is built; calling
     * setStrategyId on a fresh view would throw.
     */
    public void loadData(String id) {
        createDataProvider();
        presenter.setStrategyId(id);
    }

    @Override
    protected PagedLoader<UserActivity2> createDataProvider() {
        // Lazy creation keeps one provider per view, so the base class and loadData share the same
        // instance.
        if (presenter == null) {
            TaskRegistry r = null;
            // The registry is the context only when the context implements TaskRegistry; otherwise
            // the provider is built with null.
            if (mContext instanceof TaskRegistry)
                r = (TaskRegistry) mContext;
            presenter = new StrategyDetailPageApi(r);
        }
        return presenter;
    }

    @Override
    protected ResultCallback<UserActivity2> createItemView(int type, UserActivity2 data,
                                                           int position) {
        // Every row gets a new ListItem; type, data and position are ignored here.
        return new ListItem(mContext);
    }
}
