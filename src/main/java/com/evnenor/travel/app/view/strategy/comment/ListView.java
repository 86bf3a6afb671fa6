/*
 * Shows a paged, pull-to-refresh list of comments for one strategy, with a header view of hot
 * comments above the rows. createDataProvider builds one StrategyHotApi on first use, and
 * loadComments gives it the strategy id. Each row is a new ListItem given itemListener, which
 * forwards item actions to the listener set through setListener. A successful first page fills the
 * header from presenter.getHot() and shows it, and first-page completion hides it. removeComment,
 * addPraise and removePraise apply the same edit to matching comments in both the list data and
 * the header data, then refresh each.
 */
package com.evnenor.travel.app.view.strategy.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnenor.travel.widget.adapterview.withmodel.MListView;
import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;

import unnamed.Comment;
import unnamed.CommentEventForwarder;
import unnamed.CommentHeaderView;
import unnamed.PageResult;
import unnamed.PagedLoader;
import unnamed.PageType;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.StrategyHotApi;
import unnamed.TaskRegistry;

public class ListView extends LoadingPullRefreshListView<Comment> {
    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Callbacks for actions on a comment, plus onTouchEvent, which receives every touch event this
     * view dispatches.
     */
    public interface OnCommentActionListener {
    	void onPraiseClick(View v,Comment t);
    	void onReplyClick(View v,Comment t);
    	void onHeaderClick(View v,Comment t);
    	void onDeleteClick(View v,Comment t);
    	void onTouchEvent(MotionEvent ev);
    }
    
    /**
     * May stay null; dispatchTouchEvent checks for that before forwarding.
     */
    public void setListener(ListView.OnCommentActionListener l) {
    	this.listener = l;
    }
    
	/**
	 * Every view type gets the same row class, and each call builds a new ListItem wired to
	 * itemListener.
	 */
	@Override
	protected ResultCallback<Comment> createDataSource(int position,Comment t,int viewType) {
		ListItem convertView = new ListItem(mContext);
		convertView.setListener(itemListener);
		return convertView;
	}
	
	/**
	 * Header that holds the hot comments; it is created hidden in onViewCreated and shown only
	 * after a first page succeeds.
	 */
	private CommentHeaderView headerAds;
	@Override
	protected void onViewCreated(MListView<Comment> mListView) {
		super.onViewCreated(mListView);
		headerAds = new CommentHeaderView(mContext);
		headerAds.setVisibility(GONE);
		mListView.addHeaderView(headerAds);
	}
	
	/**
	 * The context is passed as TaskRegistry only when it implements that type, otherwise null; the
	 * null check keeps one loader for the view's lifetime.
	 */
	@Override
	protected PagedLoader<Comment> createDataProvider() {
		if (presenter == null) {
		    TaskRegistry activity = null;
		    if (mContext instanceof TaskRegistry) {
		    	activity = (TaskRegistry)mContext;
		    }
		    presenter = new StrategyHotApi(activity);
		}
		return presenter;
	}
	
	private OnCommentActionListener listener;
	private StrategyHotApi presenter;
	// passes item actions on to the listener set from outside
	private OnCommentActionListener itemListener = new CommentEventForwarder(this);
	
	@Override
	protected void onLoadSuccess(Request<PageResult<Comment>> request,PageType pageType) {
		super.onLoadSuccess(request, pageType);
		// Only the first page refills the header; later pages leave it unchanged.
		if (pageType == PageType.FirstPage) {
			headerAds.setListener(itemListener);
			headerAds.setData(presenter.getHot());
			headerAds.setVisibility(VISIBLE);
		}
	}
	
	/**
	 * Drops list entries whose id equals commentid and pushes the list back with setData, then
	 * does the same on the header's list if it has one. The header is only touched when the main
	 * list data is non-null. commentid must be non-null, since equals is called on it.
	 */
	public void removeComment(String commentid) {
		ArrayList<Comment> data = this.getData();
		int i;
		if (data != null) {
			for (i=0;i<data.size();i++) {
				if (commentid.equals(data.get(i).id)) {
					data.remove(i);
				}
			}
			this.setData(data);
			// The cast assumes the header's data is an ArrayList of Comment.
			ArrayList<Comment> data2 = (ArrayList<Comment>) headerAds.getData();
			if (data2 != null) {
				for (i=0;i<data2.size();i++) {
					if (commentid.equals(data2.get(i).id)) {
						data2.remove(i);
					}
				}
				headerAds.setData(data2);
			}
		}
	}
	
	/**
	 * Edits matching comments in place, e.g. praise 5 with ispraise 1 becomes praise 4 with
	 * ispraise 0. It then calls notifyDataSetChanged rather than setData because the list itself
	 * is unchanged.
	 */
	public void removePraise(String commentid) {
		ArrayList<Comment> data = this.getData();
		int i;
		if (data != null) {
			for (i=0;i<data.size();i++) {
				if (commentid.equals(data.get(i).id)) {
					data.get(i).praise--;
					data.get(i).ispraise = 0;
				}
			}
			this.notifyDataSetChanged();
			// The header may hold the same comment, so it gets the same edit and its own refresh.
			data = (ArrayList<Comment>) headerAds.getData();
			if (data != null) {
				for (i=0;i<data.size();i++) {
					if (commentid.equals(data.get(i).id)) {
						data.get(i).praise--;
						data.get(i).ispraise = 0;
					}
				}
				headerAds.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Mirror of removePraise: a matching comment with praise 5 and ispraise 0 becomes praise 6
	 * with ispraise 1, in both the list and the header.
	 */
	public void addPraise(String commentid) {
		ArrayList<Comment> data = this.getData();
		int i;
		if (data != null) {
			for (i=0;i<data.size();i++) {
				if (commentid.equals(data.get(i).id)) {
					data.get(i).praise++;
					data.get(i).ispraise = 1;
				}
			}
			this.notifyDataSetChanged();
			data = (ArrayList<Comment>) headerAds.getData();
			if (data != null) {
				for (i=0;i<data.size();i++) {
					if (commentid.equals(data.get(i).id)) {
						data.get(i).praise++;
						data.get(i).ispraise = 1;
					}
				}
				headerAds.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * createDataProvider runs first so that presenter is non-null when the strategy id is set.
	 */
	public void loadComments(String strategyid) {
		createDataProvider();
		presenter.setStrategyId(strategyid);
	}

	@Override
	protected void onLoadComplete(Request<PageResult<Comment>> request, PageType pageType) {
		super.onLoadComplete(request, pageType);
		if (pageType == PageType.FirstPage) {
			// First-page completion hides the hot-comment header.
			headerAds.setVisibility(GONE);
		}
	}
	
	/**
	 * The outside listener sees each touch event before normal dispatch; it cannot change the
	 * result, which always comes from super.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (listener != null) {
			listener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	// 以下静态方法供外部监听器调用

	public static OnCommentActionListener getListener(ListView view) {
		// Returns null when setListener was never called on this view.
		return view.listener;
	}
}
