/*
 * A pull-to-refresh paged list of NearbyUser rows, fed by a UserPagedApi that createDataProvider
 * creates lazily. search stores the keyword and passes it, with a FollowType, to that loader.
 * Follow and unfollow requests pass a login check, show the loading state and go through a lazily
 * created UserIdsApi; their callbacks receive this list and the user. addUser, insertUser and
 * removeUser edit the current data in place, matching rows by userid.
 */
package com.evnenor.travel.app.view.relation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import java.util.ArrayList;

import unnamed.AddFollowCallback2;
import unnamed.FollowType;
import unnamed.NearbyUser;
import unnamed.UserPagedApi;
import unnamed.UserIdsApi;
import unnamed.RelationActionHandler;
import unnamed.RemoveFollowCallback2;
import unnamed.PagedLoader;
import unnamed.TaskRegistry;
import unnamed.ResultCallback;
import unnamed.UserSession;

public class ListView extends LoadingPullRefreshListView<NearbyUser> {
	private String keyword;
	private UserPagedApi dataLoader;
	private UserIdsApi relationApi;
	/**
	 * Built during field init with this list, so every row created later shares this one handler.
	 */
	protected ItemClickListener itemClickListener = new RelationActionHandler(this);
	
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected ResultCallback<NearbyUser> createItem(int position, NearbyUser bean, int type) {
		ListItem item = new ListItem(getContext());
		item.setClickListener(itemClickListener);
		return item;
	}
	
	public void requestFollow(NearbyUser bean) {
		// trylogin runs first; if it fails, or bean is null, no request is sent and no loading
		// state is shown.
		if (UserSession.get().trylogin(mContext) && bean != null) {
			if (relationApi == null) {
				// The API receives the context as a TaskRegistry when it is one, otherwise null.
				TaskRegistry activity = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null; 
				relationApi = new UserIdsApi(activity);
			}
			// Loading is shown before the request is sent, and the callback gets both this list
			// and the user.
			gotoLoading();
			relationApi.fetchSingleUsers(bean.userid, new AddFollowCallback2(this, bean));
		}
	}
	
	public void requestUnfollow(NearbyUser bean) {
		if (UserSession.get().trylogin(mContext) && bean != null) {
			if (relationApi == null) {
				TaskRegistry activity = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null; 
				relationApi = new UserIdsApi(activity);
			}
			gotoLoading();
			// Unfollow calls fetchUserById while follow calls fetchSingleUsers; each passes a
			// different callback.
			relationApi.fetchUserById(bean.userid, new RemoveFollowCallback2(this, bean));
		}
	}
	
	public void addUser(NearbyUser bean) {
		ArrayList<NearbyUser> list = getData();
		if (list != null) {
			for (NearbyUser b : list) {
				// Only the relation of the first row with the same userid changes; nothing is
				// reordered, and an unmatched user is not added.
				if (b.userid.contentEquals(bean.userid)) {
					b.relation = bean.relation;
					break;
				}
			}
			// Called even when no row matched, so the list is redrawn either way.
			notifyDataSetChanged();
		}
	}
	
	public void insertUser(NearbyUser bean) {
		ArrayList<NearbyUser> list = getData();
		if (list != null) {
			for (NearbyUser b : list) {
				if (b.userid.contentEquals(bean.userid)) {
					return;	// 已存在
				}
			}
			// New users go to the top; example: rows [A, B] plus C give [C, A, B].
			list.add(0, bean);
			setData(list);
		}
	}
	
	public void removeUser(NearbyUser bean) {
		ArrayList<NearbyUser> list = getData();
		if (list != null) {
			for (NearbyUser b : list) {
				if (b.userid.contentEquals(bean.userid)) {
					// The break right after the removal stops the for-each before its iterator
					// moves on over the changed list.
					list.remove(b);
					break;
				}
			}
			// Runs even when no user matched, reapplying the unchanged list.
			setData(list);
		}
	}
	
	public void search(String keyword, FollowType type) {
		this.keyword = keyword;
		
		// Makes sure dataLoader exists, since the first search may come before anything else has
		// created it.
		createDataProvider();
		dataLoader.setUserAndType(keyword, type);
	}
	
	@Override
	protected PagedLoader<NearbyUser> createDataProvider() {
		if (dataLoader == null) {
			TaskRegistry activity = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null; 
			dataLoader = new UserPagedApi(activity);
		}
		return dataLoader;
	}
	
	@Override
	protected boolean hideContentOnAction() {
		// Returning false keeps the current rows visible while an action is loading.
		return false;
	}
	
	public interface ItemClickListener {
		void onItemClick(View convertView, NearbyUser bean);
	}
	
}
