/*
 * Runs a ViewPager of tab pages and keeps an optional tab bar on the same index as the shown page.
 * A SwitchTabAction supplies the page views, the tab bar and the starting index, and it must be
 * set before the first reset(). That first reset() loads the views and bar, installs the internal
 * page-change listener and adapter, and then selects the starting tab. Later reset() calls only
 * refresh the adapter. Listeners passed to setOnPageChangeListener go into a list instead of
 * replacing the internal listener.
 */
package com.evnenor.travel.widget.switchtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import unnamed.TabBarHost;
import unnamed.TabView;
import unnamed.TabPagerAdapter;
import unnamed.TabPageChangeListener;

public class SwitchTabView extends ViewPager implements TabView {

	
	// 维护2个ViewPager.OnPageChangeListener变量是为了还可以为切换事件注册其他监听器
	// 不使用ViewPager.setOnPageChangeListener()方法是因为本类中已经占用此方法注册pageChangeListener
	protected ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Filled by the overridden setOnPageChangeListener; it stays null until the first listener is
	 * registered.
	 */
	public ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners;

	protected Context mContext;
	protected PagerAdapter pagerAdapter;
	public View tabViews[];

	public TabBarHost tabBar;
	public SwitchTabAction tabAction;

	/**
	 * Index last given to setCurrentItem by selectTab; initPager sets it to -1 so that the first
	 * selectTab always moves the pager.
	 */
	protected int currentTab;

	/**
	 * Guards the one-time loading in reset(); it is set to true even in edit mode, where the
	 * loading is skipped, so later calls go to the refresh branch.
	 */
	protected boolean mInitialized;
	
	public interface SwitchTabAction {
		public int getInitializeTabIndex();
		public TabBarHost getTabBar();
		public View[] getTabView();
		public void instantiateItem(int position, View view);//用于初始化tabView控件
	}
	
	/**
	 * Must be called before the first reset(); without an action, loadTabViews throws
	 * IllegalStateException.
	 */
	public void setSwitchTabAction2(SwitchTabAction action) {
		tabAction = action;
	}

	public SwitchTabView(Context context) {
		super(context);
		pagerAdapter = new TabPagerAdapter(this);
		pageChangeListener = new TabPageChangeListener(this);
		setContext(context);
	}

	public SwitchTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pagerAdapter = new TabPagerAdapter(this);
		pageChangeListener = new TabPageChangeListener(this);
		setContext(context);
	}
	
	protected void setContext(Context context) {
		this.mContext = context;
	}

	/**
	 * Falls back to the first tab, index 0, when no action is set.
	 */
	protected int getInitializeTabIndex() {
		if (null != tabAction) {
			return tabAction.getInitializeTabIndex();
		}
		return 0;
	};

	@Override
	public void reset() {
		if (mInitialized) {
			pagerAdapter.notifyDataSetChanged();
		} else {
			mInitialized = true;
			if (!isInEditMode()) {
				loadTabViews();
				loadTabBar();
				initPager();
			}
		}
	}

	protected void loadTabViews() {
		if (tabAction != null) {
			tabViews = tabAction.getTabView();
		} else {
			throw new IllegalStateException(
					"please call setSwitchTabAction() method");
		}
	}

	protected void loadTabBar() {
		if (tabAction != null) {
			tabBar = tabAction.getTabBar();
		} else {
			throw new IllegalStateException(
					"please call setSwitchTabAction() method");
		}
	}

	protected void initPager() {
		currentTab = -1;
		// Calls the super method directly, because this class's own override only adds to
		// pageChangeListeners and would never install the internal listener on the pager.
		super.setOnPageChangeListener(pageChangeListener);
		this.setAdapter(pagerAdapter);
		// For example, a starting index of 2 differs from the -1 set above, so the pager moves to
		// page 2 and currentTab becomes 2.
		selectTab(getInitializeTabIndex());
	}

	@Override
	public void selectTab(int index) {
		if (currentTab != index) {
			this.setCurrentItem(index);
			currentTab = index;
		}
		// The tab bar is told on every call, even when index already equals currentTab and the
		// pager does not move.
		if (tabBar != null) {
			tabBar.selectTab(index);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		if (pageChangeListeners == null) {
			pageChangeListeners = new ArrayList<ViewPager.OnPageChangeListener>();
		}
		// Removing before adding keeps each listener in the list at most once; registering a
		// listener again moves it to the end.
		pageChangeListeners.remove(listener);
		pageChangeListeners.add(listener);
	}

	public int getCurrentTab() {
		return currentTab;
	}
}
