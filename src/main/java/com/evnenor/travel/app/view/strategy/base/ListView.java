/*
 * Abstract pull-to-refresh list of StrategyItem2 rows. loadData and refreshData both take a city
 * id and share one lazily created UserApi. Each passes a callback that wraps this list.
 * ItemListener is the contract rows use to report clicks on a strategy, a picture or a section
 * header, and the public listener field starts as a DefaultItemListener bound to this list. Static
 * helpers expose the inherited mContext.
 */
package com.evnenor.travel.app.view.strategy.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.widget.progressbar.LoadingPullRefreshListView;

import unnamed.DefaultItemListener;
import unnamed.LoadCallback;
import unnamed.NearbyUser;
import unnamed.Place;
import unnamed.RefreshCallback;
import unnamed.StrategyItem2;
import unnamed.UserApi;

/**
 * 游记专用列表
 */
public abstract class ListView extends LoadingPullRefreshListView<StrategyItem2> {

	/**
	 * 点击事件监听器
	 */
	public interface ItemListener {
		/**
		 * 点击游记时触发
		 *
		 * @param v 点击的条目
		 * @param d 点击的游记
		 * @param inPicClick 是否进入图片点击区
		 */
		public void onStrategyClick(View v, StrategyItem2 d, boolean inPicClick);

		/**
		 * 点击图片时触发
		 *
		 * @param v 点击的图片
		 * @param d 点击的地点
		 */
		public void onPicClick(View v, Place d);

		/**
		 * 点击分组信息时触发
		 *
		 * @param v 点击的组件
		 * @param d 分组信息
		 */
		public void onSectionClick(View v, NearbyUser d);
	}

	/** API */
	protected UserApi dataLoader;

	public ListView(Context context) {
		super(context);
	}

	public ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 载入数据
	 */
	public void loadData(String cityid) {
		// Whichever of loadData or refreshData runs first creates the API object, and both then
		// reuse it.
		if (dataLoader == null) {
			dataLoader = new UserApi(null);
		}
		// Results go to a LoadCallback wrapping this list rather than being handled here.
		dataLoader.hate(cityid, new LoadCallback(this));
	}

	/** 监听器 */
	public ItemListener listener = new DefaultItemListener(this);
	
	/**
	 * 刷新数据
	 */
	public void refreshData(String cityid) {
		if (dataLoader == null) {
			dataLoader = new UserApi(null);
		}
		// Refreshing differs from loading only in calling cancelPraise and handing the result to a
		// RefreshCallback.
		dataLoader.cancelPraise(cityid, new RefreshCallback(this));
	}

	// ============================================================
	// 子类可重载的事件
	// ============================================================

	/**
	 * 点击节分组信息时触发
	 * @param d 分组信息
	 */
	public void onSectionClick(NearbyUser d) {}

	/**
	 * 长按节分组信息时触发
	 * @param d 分组信息
	 */
	public void onSectionLongClick(NearbyUser d) {}

	@Override
	protected int getViewTypeCount() {
		// Subclasses rely on this fixed count of four row view types.
		return 4;
	}

	// ============================================================
	// 访问父类的属性
	// ============================================================

	public static Context getListContext(ListView view) {
		return view.mContext;
	}

	/**
	 * Returns the same inherited field as getListContext.
	 */
	public static Context getListViewContext(ListView view) {
		return view.mContext;
	}
}
