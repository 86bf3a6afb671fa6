/*
 * A paged pull-to-refresh list of score records whose rows are ListItem views. createDataProvider
 * lazily builds one ScoreApi and keeps it for paging and for the user's UserInfo. onViewCreated
 * adds a ListHeader and fills it at once from UserSession. When the first page finishes, both load
 * callbacks refresh the header with ScoreApi's UserInfo, falling back to the session user if that
 * is null.
 */
package com.evnenor.travel.app.view.wallet.score;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.UserSession;
import unnamed.UserInfo;
import unnamed.ScoreRecord;
import unnamed.ScoreApi;
import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.TaskRegistry;
import unnamed.Request;
import unnamed.ResultCallback;

public class ListView extends LoadingPullRefreshListView<ScoreRecord> {
	/**
	 * Built once in createDataProvider; the load callbacks dereference it, so that method must
	 * have run before any load ends.
	 */
	private ScoreApi presenter;
	private ListHeader header;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ResultCallback<ScoreRecord> createDataSource(int loadId,
			ScoreRecord request, int firstPoi) {
		return new ListItem(mContext);
	}

	@Override
	protected void onLoadSuccess(Request<PageResult<ScoreRecord>> request,
			PageType pagetype) {
		super.onLoadSuccess(request, pagetype);

		if (pagetype == PageType.FirstPage) {
			UserInfo userInfo = presenter.getUserInfo();
			// When ScoreApi has no UserInfo, the session's user is used so the header keeps valid
			// data instead of receiving null.
			if (userInfo == null) {
				userInfo = UserSession.get();
			}
			header.onResult(userInfo);
		}
	}

	@Override
	protected void onViewCreated(MListView<ScoreRecord> listView) {
		super.onViewCreated(listView);

		header = new ListHeader(mContext);
		// Filled from the session before any page loads, so the header already shows values while
		// the first request is in flight.
		header.onResult(UserSession.get());
		listView.addHeaderView(header);
	};

	@Override
	protected void onLoadComplete(Request<PageResult<ScoreRecord>> request,
			PageType pagetype) {
		super.onLoadComplete(request, pagetype);

		if (pagetype == PageType.FirstPage) {
			UserInfo userInfo = presenter.getUserInfo();
			if (userInfo == null) {
				userInfo = UserSession.get();
			}
			header.onResult(userInfo);
		}

		// Called after every load, whatever the page type.
		gotoSuccessful();
	}

	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

	@Override
	protected PagedLoader<ScoreRecord> createDataProvider() {
		if (presenter == null) {
			TaskRegistry taskRegistry = null;
			// The context is used as the TaskRegistry only when it implements it; otherwise
			// ScoreApi is built with null.
			if (mContext instanceof TaskRegistry) {
				taskRegistry = (TaskRegistry) mContext;
			}
			presenter = new ScoreApi(taskRegistry);
		}
		return presenter;
	}

}
