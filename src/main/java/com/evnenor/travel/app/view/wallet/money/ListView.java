/*
 * A paged pull-to-refresh list of balance records. Each row is this package's ListItem, and pages
 * come from a PagedListApi2. The list has no header and keeps no loader reference of its own.
 */
package com.evnenor.travel.app.view.wallet.money;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.BalanceRecord;
import unnamed.PagedListApi2;
import unnamed.PagedLoader;
import unnamed.TaskRegistry;
import unnamed.ResultCallback;

/**
 * 余额明细
 */
public class ListView extends LoadingPullRefreshListView<BalanceRecord> {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ResultCallback<BalanceRecord> createDataSource(int loadId, BalanceRecord request, int firstPoi) {
        return new ListItem(mContext);
    }

    @Override
    protected PagedLoader<BalanceRecord> createDataProvider() {
        // The context becomes the TaskRegistry only when it implements that interface, otherwise
        // null is passed.
        TaskRegistry taskRegistry = null;
        if (mContext instanceof TaskRegistry) {
            taskRegistry = (TaskRegistry) mContext;
        }

        // Unlike the ranking and score lists, a new loader is created on each call instead of
        // being cached in a field.
        return new PagedListApi2(taskRegistry);
    }

}
