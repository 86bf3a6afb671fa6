/*
 * Shows a pull-to-refresh list of favorited StrategyFeed entries. createDataSource picks one of
 * three row classes by view type and gives each the shared clickListener, a FavListForwarder
 * wrapping this list. loadStrategy shows the loading state and calls disableStrategy on a lazily
 * created StrategyRequest, passing a FavRemoveCallback that holds this list and the feed. The
 * footer is a StrategyFooterBar, and hideContentOnAction returns false.
 */
package com.evnenor.travel.app.view.strategy.fav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.layoutview.MLinearLayout;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.FavListForwarder;
import unnamed.FavRemoveCallback;
import unnamed.FavoriteListApi;
import unnamed.LoadingStateView;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.StrategyFeed;
import unnamed.StrategyFooterBar;
import unnamed.StrategyRequest;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<StrategyFeed> {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getViewTypeCount() {
		// createDataSource handles types 2 and 1 on their own and sends every other type, such as
		// 0 or 3, to StrategyItem.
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
	protected ResultCallback<StrategyFeed> createDataSource(int position,
			StrategyFeed feed, int viewType) {
		final MLinearLayout item;
		// A type of 2 gives a Moments3Item and 1 gives a Moments1Item, which has the same views in
		// another layout. Every row gets the same clickListener, so all rows report to this list
		// through one forwarder.
		switch(viewType)
		{
		case 2:
			Moments3Item item3 = new Moments3Item(mContext);
			item3.setClickListener(clickListener);
			item = item3;
			break;
			
        case 1:
        	Moments1Item item1 = new Moments1Item(mContext);
        	item1.setClickListener(clickListener);
			item = item1;
			break;
			
        default:
        	StrategyItem item2 = new StrategyItem(mContext);
        	item2.setClickListener(clickListener);
        	item = item2;
        	break;
		}
		return item;
	}
	
	/**
	 * Built when the list is constructed, before any row is created, so every row receives a
	 * non-null listener.
	 */
	private OnItemActionListener clickListener = new FavListForwarder(ListView.this);
	/**
	 * Rows call this to report an action on one of their views, together with the feed the row
	 * shows.
	 */
	public interface OnItemActionListener
	{
		void onItemAction(View v, StrategyFeed feed);
	}

	private StrategyRequest strategyPresenter;

	public void loadStrategy(StrategyFeed feed) {
        // A null feed does nothing: no loading state is shown and no request is sent.
        if(feed != null) {
        	if (strategyPresenter == null)
        	{
        		// Same rule as createDataProvider: the Context is used as the TaskRegistry only if
        		// it implements that interface.
        		TaskRegistry registry = mContext instanceof TaskRegistry ?(TaskRegistry)mContext : null;
    			strategyPresenter = new StrategyRequest(registry);
        	}
			// The loading state is entered before the request is sent. The callback is handed this
			// list and the feed the request is for.
			gotoLoading();
			strategyPresenter.disableStrategy(feed.strategy.id, new FavRemoveCallback(this, feed));
		}
	}

	@Override
	protected PagedLoader<StrategyFeed> createDataProvider() {
		// Nothing is cached here, so each call builds a new FavoriteListApi.
		TaskRegistry registry = mContext instanceof TaskRegistry ?(TaskRegistry)mContext : null;
		return new FavoriteListApi(registry);
	}

}
