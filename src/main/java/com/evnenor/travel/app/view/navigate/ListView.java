/*
 * Shows a pull-to-refresh list of Navigation records, paged through a PagedRecordApi, with one
 * ListItem row per record and a NavigateFooterBar as footer. deleteNavigate shows the loading
 * state and sends a server delete with a NavigateRemoveCallback. removeNavigate drops a record
 * from the local data by id. Both API objects get the context as a TaskRegistry when it is one,
 * otherwise null.
 */
package com.evnenor.travel.app.view.navigate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;

import unnamed.Navigation;
import unnamed.PagedRecordApi;
import unnamed.NavigateApi;
import unnamed.NavigateListItemListener;
import unnamed.NavigateRemoveCallback;
import unnamed.NavigateFooterBar;
import unnamed.PagedLoader;
import unnamed.TaskRegistry;
import unnamed.StringUtils;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;

public class ListView extends LoadingPullRefreshListView<Navigation> {
	private NavigateApi loader;

	public static interface OnItemActionListener {
		void onItemAction(View view, Navigation navigation);
	}

	/**
	 * One listener instance is shared by every row built in createItemView.
	 */
	private OnItemActionListener itemListener = new NavigateListItemListener(this);

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null record is ignored. NavigateApi is created once, and the loading state is shown before
	 * the delete request for navigate.id goes out.
	 */
	public void deleteNavigate(Navigation navigate) {
		if (navigate == null) {
			return;
		}

		// Created lazily and then reused for later deletes.
		if (loader == null) {
			TaskRegistry p = null;
			if (mContext instanceof TaskRegistry) {
				p = (TaskRegistry) mContext;
			}
			loader = new NavigateApi(p);
		}
		gotoLoading();
		loader.deleteNavigate(navigate.id, new NavigateRemoveCallback(this, navigate));
	}

	public void removeNavigate(String navigateId) {
		if (StringUtils.isEmpty(navigateId))
			return;

		ArrayList<Navigation> list = getData();
		if (list == null)
			return;

		// Only the first record with a matching id is removed: with ids [a, b, b] and "b", index 1
		// goes and index 2 stays.
		for (int i = 0; i < list.size(); i++) {
			Navigation n = list.get(i);
			if (n.id.contentEquals(navigateId)) {
				list.remove(i);
				break;
			}
		}
		// Runs even when no id matched, so the list is re-set either way.
		setData(list);
	}

	@Override
	protected PagedLoader<Navigation> createDataProvider() {
		TaskRegistry p = null;
		if (mContext instanceof TaskRegistry) {
			p = (TaskRegistry) mContext;
		}
		return new PagedRecordApi(p);
	}

	@Override
	protected ResultCallback<Navigation> createItemView(int index, Navigation data, int viewType) {
		ListItem historyItem = new ListItem(mContext);
		historyItem.setListener(itemListener);
		return historyItem;
	}

	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

	@Override
	protected LoadingStateView createFooterBar() {
		return new NavigateFooterBar(mContext);
	}
}
