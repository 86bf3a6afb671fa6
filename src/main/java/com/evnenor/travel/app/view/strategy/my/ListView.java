/*
 * A pull-to-refresh, paged list of the user's own StrategyItem2 entries, loaded through
 * LatestStrategyPageApi and ended by a StrategyFooterBar. Rows are built per view type, and each
 * row gets the same shared OnItemActionListener for its clicks. loadItem sends a removal request
 * for one entry through a lazily created StrategyWriteApi and switches to the loading state until
 * RemoveCallback takes over.
 */
package com.evnenor.travel.app.view.strategy.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.layoutview.MLinearLayout;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.ListActionListener;
import unnamed.LatestStrategyPageApi;
import unnamed.PagedLoader;
import unnamed.Place;
import unnamed.RemoveCallback;
import unnamed.ResultCallback;
import unnamed.StrategyFooterBar;
import unnamed.StrategyItem2;
import unnamed.StrategyWriteApi;
import unnamed.TaskRegistry;
import unnamed.LoadingStateView;

public class ListView extends LoadingPullRefreshListView<StrategyItem2> {

    /**
     * A single ListActionListener, created with the list, is shared by every row built in
     * createItemView.
     */
    private OnItemActionListener listener = new ListActionListener(this);

    /**
     * Callbacks that rows forward to, one per kind of tap: a generic action at a Place, and item,
     * long, picture, video and location clicks.
     */
    public interface OnItemActionListener {
        public void onAction(View view, Place where);

        public void onItemClick(View view, StrategyItem2 item);

        public void onItemLongClick(View view, StrategyItem2 item);

        public void onPictureClick(View view, StrategyItem2 item);

        public void onVideoClick(View view, StrategyItem2 item);

        public void onLocationClick(View view, StrategyItem2 item);
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewTypeCount() {
        // Four types are declared, but createItemView handles only 1 and 2 separately. Every other
        // type falls back to StrategyItem.
        return 4;
    }

    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected LoadingStateView createFooterBar() {
        return new StrategyFooterBar(mContext);
    }

    @Override
    protected PagedLoader<StrategyItem2> createDataProvider() {
        // The context is used as the task registry only when it implements TaskRegistry; otherwise
        // the loader gets null.
        TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
        return new LatestStrategyPageApi(registry);
    }

    @Override
    protected ResultCallback<StrategyItem2> createItemView(int position, StrategyItem2 data, int viewType) {
        MLinearLayout item;
        // Type 2 builds a Moments3Item, type 1 a Moments1Item, and any other value (for example 0
        // or 3) a StrategyItem. Each row receives the shared listener before it is returned.
        switch (viewType) {
            case 2:
                item = new Moments3Item(mContext);
                ((Moments3Item) item).setListener(listener);
                break;
            case 1:
                item = new Moments1Item(mContext);
                ((Moments1Item) item).setListener(listener);
                break;
            default:
                item = new StrategyItem(mContext);
                ((StrategyItem) item).setListener(listener);
                break;
        }
        return item;
    }

    /**
     * Built on the first loadItem call and reused for later ones.
     */
    private StrategyWriteApi presenter;

    /**
     * Null data returns at once with no state change. Otherwise it shows the loading state, then
     * asks the write API to remove the entry by its id, passing this list and the item to
     * RemoveCallback.
     */
    public void loadItem(final StrategyItem2 data) {
        if (data == null) {
            return;
        }
        if (presenter == null) {
            TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
            presenter = new StrategyWriteApi(registry);
        }
        gotoLoading();
        presenter.removeStrategy(data.id, new RemoveCallback(this, data));
    }

}
