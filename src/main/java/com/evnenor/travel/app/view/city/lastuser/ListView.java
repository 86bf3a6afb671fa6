/*
 * A pull-to-refresh list of a city's recent users, with load-more turned off, that builds one
 * ListItem per NearbyUser and can follow or unfollow a user. createDataProvider creates a
 * CityListRequest once and reuses it, and search sets that loader's city id. follow and unfollow
 * act only when a login attempt succeeds and the user is non-null. They then switch the list into
 * its loading state and call a lazily created UserIdsApi with a callback that receives this list
 * and the user. The loader and the API both get the context as a TaskRegistry when it is one, and
 * null otherwise.
 */
package com.evnenor.travel.app.view.city.lastuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.AddFollowCallback;
import unnamed.CityListRequest;
import unnamed.NearbyUser;
import unnamed.PagedLoader;
import unnamed.RelationClickListener;
import unnamed.RemoveFollowCallback;
import unnamed.ResultCallback;
import unnamed.TaskRegistry;
import unnamed.UserIdsApi;
import unnamed.UserSession;

/**
 * 城市最近用户列表
 */
public class ListView extends LoadingPullRefreshListView<NearbyUser> {

	/**
	 * One instance is shared by every row created in createDataSource.
	 */
	protected ListView.ItemClickListener itemClickListener = new RelationClickListener(this);
	
	/**
	 * 点击监听接口
	 */
	public static interface ItemClickListener {
		public void onItemAction(View v, NearbyUser data);
	}
	
	private UserIdsApi relationPresenter;
	/**
	 * Created once and reused, so the city id set by search stays on the same loader the base
	 * class receives.
	 */
	private CityListRequest listLoader;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	
    @Override
    protected boolean hideContentOnAction() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Disables the base class's load-more behaviour for this list.
        return false;
    }

    @Override
    protected PagedLoader<NearbyUser> createDataProvider() {
        // The registry is null when the hosting context does not implement TaskRegistry.
        TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
        if(listLoader == null) {
            listLoader = new CityListRequest(registry);
        }
        return listLoader;
    }
 
    
	
	/**
	 * @param code 城市code
	 */
	public void search(String code){
		// 设置请求的城市
		createDataProvider();
		// The createDataProvider call just before this line guarantees that listLoader exists,
		// even if search runs before the base class has asked for a provider.
		listLoader.setCityId(code);
	}
	
	
	@Override
	protected ResultCallback<NearbyUser> createDataSource(int index, NearbyUser data, int total) {
		ListItem item = new ListItem(getContext());
		// Every row gets the same itemClickListener instance.
		item.setItemListener(itemClickListener);
		return item;
	}

	/**
	 * 关注指定用户
	 */
	public void follow(NearbyUser data) {
		UserSession session = UserSession.get();
		// trylogin is evaluated before the null check on data; if either fails, the method does
		// nothing.
		if(session.trylogin(mContext) && data != null) {
			// Created on the first follow or unfollow, and then shared by both.
			if(relationPresenter == null) {
				TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
				relationPresenter = new UserIdsApi(registry);
			}
			// 显示加载状态
			ListView.this.gotoLoading();
			// AddFollowCallback receives this list and the user the request is for.
			relationPresenter.fetchSingleUsers(data.userid, new AddFollowCallback(ListView.this,data));
		}
	}
	
	/**
	 * 取消关注指定用户
	 */
	public void unfollow(NearbyUser data) {
		UserSession session = UserSession.get();
		if(session.trylogin(mContext) && data != null) {
			if(relationPresenter == null) {
				TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
				relationPresenter = new UserIdsApi(registry);
			}
			// 显示加载状态
			ListView.this.gotoLoading();
			// Same path as follow, but it calls fetchUserById with a RemoveFollowCallback.
			relationPresenter.fetchUserById(data.userid, new RemoveFollowCallback(ListView.this,data));
		}
	}


	  
}
