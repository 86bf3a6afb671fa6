/*
 * A paged pull-to-refresh list of level rankings whose rows are ListItem views. createDataProvider
 * lazily builds one MineRequest and keeps it. That object is both the page loader and the source
 * of the user's own Ranking. onViewCreated adds a ListHeader above the rows. When the first page
 * finishes, both onLoadSuccess and onLoadComplete push that ranking, or an empty Ranking if none
 * is available, into the header.
 */
package com.evnenor.travel.app.view.user.levelranking;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.LoadAllFooterBar2;
import unnamed.MineRequest;
import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.Ranking;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.LoadingStateView;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<Ranking> {
	/**
	 * Created once in createDataProvider and reused; the load callbacks dereference it, so they
	 * depend on createDataProvider having run first.
	 */
	private MineRequest presenter;
	/**
	 * Assigned in onViewCreated; a first-page load callback arriving before that would dereference
	 * null.
	 */
	private ListHeader header;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ResultCallback<Ranking> createDataSource(int loadId,
			Ranking request, int firstPoi) {
		return new ListItem(mContext);
	}

	@Override
	protected void onLoadSuccess(Request<PageResult<Ranking>> request,
			PageType pagetype) {
		super.onLoadSuccess(request, pagetype);

		if (pagetype == PageType.FirstPage) {
			Ranking ranking = presenter.getMine();
			// An empty Ranking stands in when MineRequest has no entry for the user, so the header
			// never receives null.
			if (ranking == null) {
				ranking = new Ranking();
			}
			header.onResult(ranking);
		}
	}

	@Override
	protected void onViewCreated(MListView<Ranking> listView) {
		super.onViewCreated(listView);

		header = new ListHeader(mContext);
		listView.addHeaderView(header);
	};

	@Override
	protected void onLoadComplete(Request<PageResult<Ranking>> request,
			PageType pagetype) {
		super.onLoadComplete(request, pagetype);

		if (pagetype == PageType.FirstPage) {
			Ranking ranking = presenter.getMine();
			if (ranking == null) {
				ranking = new Ranking();
			}
			header.onResult(ranking);
		}

		// Runs after every load, whatever the page type, not only after the first page.
		gotoSuccessful();
	}

	@Override
	protected LoadingStateView createFooterBar() {
		return new LoadAllFooterBar2(mContext);
	}

	@Override
	protected boolean hideContentOnAction() {
		return false;
	}

	@Override
	protected PagedLoader<Ranking> createDataProvider() {
		if (presenter == null) {
			TaskRegistry taskRegistry = null;
			// The context is passed on only when it implements TaskRegistry; otherwise MineRequest
			// is built with null.
			if (mContext instanceof TaskRegistry) {
				taskRegistry = (TaskRegistry) mContext;
			}
			presenter = new MineRequest(taskRegistry);
		}
		return presenter;
	}

}
