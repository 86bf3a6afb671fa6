/*
 * Shows brand categories in a pull-to-refresh list with load-more switched off. Each row made by
 * createItem is a brand ListItem given the same itemListener, a ListViewSelectListener wrapping
 * this list, so every row click routes back through one object. createDataProvider builds a
 * BrandRequest, passing the host context as a TaskRegistry when it implements that interface and
 * null otherwise. getContextOf exposes mContext to outside listeners.
 */
package com.evnenor.travel.app.view.brand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.BrandRequest;
import unnamed.Category;
import unnamed.ListViewSelectListener;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<Category> {

    private OnItemClickListener itemListener = new ListViewSelectListener(this);

    public interface OnItemClickListener {
        public void onItemClick(View view, Category category);
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected ResultCallback<Category> createItem(int position, Category t, int type) {
        // The position, item and type arguments are not used here, so every row is built the same
        // way.
        ListItem item = new ListItem(mContext);
        item.setListener(itemListener);
        return item;
    }

    @Override
    protected PagedLoader<Category> createDataProvider() {
        TaskRegistry registry = null;
        if (mContext instanceof TaskRegistry) {
            registry = (TaskRegistry) mContext;
        }
        return new BrandRequest(registry);
    }

    // 以下静态方法供外部监听器调用

    public static Context getContextOf(ListView view) {
        return view.mContext;
    }
}
