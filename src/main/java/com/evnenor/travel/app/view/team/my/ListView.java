/*
 * Pull-to-refresh list of teams loaded by a NearbyTeamsRequest and rendered as plain ListItem
 * rows. Each createDataProvider call builds a new request, passing the context as the TaskRegistry
 * host only when it implements that interface.
 */
package com.evnenor.travel.app.view.team.my;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.NearbyTeamsRequest;
import unnamed.PagedLoader;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;
import unnamed.Team;

public class ListView extends LoadingPullRefreshListView<Team> {

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected PagedLoader<Team> createDataProvider() {
		TaskRegistry host = null;
		if (mContext instanceof TaskRegistry) {
			host = (TaskRegistry) mContext;
		}
		return new NearbyTeamsRequest(host);
	}

	@Override
	protected ResultCallback<Team> createDataSource(int position, Team item,
			int holderType) {
		// Rows get no listener from this list; each row's own onBindListener sets its click
		// handlers.
		return new ListItem(getContext());
	}
}
