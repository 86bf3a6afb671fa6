/*
 * Shows one user's strategy history as a paged list topped by a ListHeader. applyUser prepares the
 * UserStrategyHistoryApi loader with the user id and fills the header. onApplyLoadingData first
 * fetches the full user through UserApi while the header has no tag; otherwise it runs the base
 * paged load. Loaded items that have no author get a clone of the current user.
 */
package com.evnenor.travel.app.view.strategy.his;

import android.content.Context;
import android.util.AttributeSet;

import com.evnenor.travel.R;
import com.evnenor.travel.widget.adapterview.withmodel.MListView;

import java.util.ArrayList;

import unnamed.NearbyUser;
import unnamed.PageResult;
import unnamed.PageType;
import unnamed.PagedLoader;
import unnamed.Request;
import unnamed.ResultCallback;
import unnamed.StrategyItem2;
import unnamed.TaskRegistry;
import unnamed.ToastUtils;
import unnamed.UserInfoLoadCallback3;
import unnamed.UserApi;
import unnamed.UserInfo;
import unnamed.UserStrategyHistoryApi;

public class ListView extends com.evnenor.travel.app.view.strategy.base.ListView {

	public interface OnUserSelectedListener {
		void onUserSelected(UserInfo user);
	}

	private UserStrategyHistoryApi strategyPresenter;
	private ListHeader header;
	private UserApi strategyApi;
	private UserInfo user;
	/**
	 * Only stored here and read back through getListener.
	 */
	private OnUserSelectedListener listener2;
	
	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ResultCallback<StrategyItem2> createItemView(int index, StrategyItem2 data, int viewType) {
		switch (viewType) {
		case 1:
			return new Moments1Item(mContext);
		case 2:
			return new Moments3Item(mContext);
		// Any view type other than 1 or 2, not only 0, falls back to the single-strategy item.
		default:
			return new StrategyItem(mContext);  // 单篇攻略
		}
	}

	public void setListener(OnUserSelectedListener listener) {
		listener2 = listener;
	}

	@Override
	protected void onViewCreated(MListView<StrategyItem2> list) {
		super.onViewCreated(list);
		// The header exists only after this runs, so applyUser must not be called earlier.
		header = new ListHeader(mContext);
		list.addHeaderView(header);
	}
	
	@Override
	protected void onLoadComplete(Request<PageResult<StrategyItem2>> req, PageType type) {
		super.onLoadComplete(req, type);
		this.gotoSuccessful();
	}
	
	@Override
	protected void onLoadError(Request<PageResult<StrategyItem2>> req, PageType type) {
		super.onLoadError(req, type);
		// gotoSuccessful runs on error as well, so the view leaves its loading state and a toast
		// reports the failure.
		this.gotoSuccessful();
		ToastUtils.showToastMessage(R.string.userinfo_getstrategy_error);
	}

	public void applyUser(NearbyUser user) {
		// Called for its side effect: it guarantees strategyPresenter exists before setUserId.
		this.createDataProvider();
		strategyPresenter.setUserId(user.userid);
		this.user = UserInfo.copyFromUserEntity(user);
		header.onResult(this.user);
	}
	
	@Override
	protected PagedLoader<StrategyItem2> createDataProvider() {
		if (strategyPresenter == null) {
			TaskRegistry reg = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
			strategyPresenter = new UserStrategyHistoryApi(reg);
		}
		return strategyPresenter;
	}
	
	@Override
	protected boolean hideContentOnAction() {
		return false;
	}
	
	@Override
	protected ArrayList<StrategyItem2> filterData(
			ArrayList<StrategyItem2> datas) {
		// A null list is returned as is. Each item missing a user gets its own clone of this.user,
		// so this.user must already be set.
		if(datas!=null){
			for(StrategyItem2 item:datas){
				if(item.user==null){
					item.user = (NearbyUser) user.clone();
				}
			}
		}
		return datas;
	}
	
	@Override
	public void onApplyLoadingData() {
		// Without a header tag, the user profile is fetched first instead of the strategy pages.
		if(header.getTag()==null){
			loadUserStrategies();
		}else{
			super.onApplyLoadingData();
		}
	}
	
	private void loadUserStrategies() {
		if (strategyApi == null) {
			// reg is null when the context is not a TaskRegistry.
			TaskRegistry reg = mContext instanceof TaskRegistry ? (TaskRegistry) mContext : null;
			strategyApi = new UserApi(reg);
		}
		gotoLoading();
		strategyApi.getUser(user.userid, new UserInfoLoadCallback3(this));
	}

	// 以下静态方法供外部监听器调用

	public static void setUser(ListView v, UserInfo user) {
		// Replaces the stored user without re-rendering the header.
		v.user = user;
	}

	public static ListHeader getListViewContext(ListView v) {
		return v.header;
	}

	public static UserInfo getListContext(ListView v) {
		return v.user;
	}

	public static OnUserSelectedListener getListener(ListView v) {
		return v.listener2;
	}
}
