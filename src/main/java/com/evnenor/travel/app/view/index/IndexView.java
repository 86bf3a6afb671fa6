/*
 * Home screen layout: as a LoadingLayout it shows a StrategyView whose tab titles come from the
 * region category list. onApplyLoadingData uses categories cached in UserSession when there are
 * any, shows them at once and refreshes silently. Otherwise it shows the loading state and fetches
 * the categories through AllCategoryApi with a CategoryCallback. StrategyView holds the header
 * controls, the tab bar, the tab container and three title/list pairs, which outside listener
 * classes read and assign through its static accessors. It keeps a login broadcast receiver
 * registered only while attached to a window.
 */
package com.evnenor.travel.app.view.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.index.ListView;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.layoutview.MLinearLayout;
import com.evnenor.travel.widget.progressbar.LoadingLayout;
import com.evnenor.travel.widget.switchtab.SwitchTabBar;
import com.evnenor.travel.widget.switchtab.SwitchTabView;

import java.util.ArrayList;

import unnamed.AllCategoryApi;
import unnamed.CategoryCallback;
import unnamed.IndexMenuClickListener;
import unnamed.IndexSearchClickListener;
import unnamed.IndexTabPagerAdapter;
import unnamed.IndexTabViewProvider;
import unnamed.IndexVoiceSearchClickListener;
import unnamed.LoginReceiver;
import unnamed.RegionOption;
import unnamed.TaskRegistry;
import unnamed.UserSession;

/**
 * 主页布局
 */
public class IndexView extends LoadingLayout {


	/**
	 * 攻略的布局主view
	 */
	public static class StrategyView extends MLinearLayout<ArrayList<RegionOption>> {

		/**
		 * 未读消息红点
		 */
		@ViewInject
		private ImageView imgdot;
		@ViewInject
		private ImageView imguser;
		/**
		 * 语音按钮
		 */
		@ViewInject
		private ImageView imgvoice;
		/**
		 * 查找
		 */
		@ViewInject
		private TextView tvsearch;
		
		/**
		 * 切换标题栏
		 */
		@ViewInject
		private SwitchTabBar uvtabbar;
		/**
		 * 存放内容的切换容器
		 */
		@ViewInject
		private SwitchTabView uvtabcontainer;

		/**
		 * These three title/list pairs start null and are set only through the assign accessors
		 * below, which are called from outside this class.
		 */
		private TextView firstTitle;
		private ListView firstList;
		private TextView secondTitle;
		private ListView secondList;
		private TextView thirdTitle;
		private ListView thirdList;
		
		/**
		 * Handler() with no looper argument binds to the looper of the thread that constructs this
		 * view; it is exposed through getMainHandler.
		 */
		private Handler mHandler = new Handler();
		/**
		 * 用于接收登录广播
		 */
		private BroadcastReceiver loginReceiver = new LoginReceiver(StrategyView.this);

		// 以下静态方法供外部监听器调用
		public static Context getHostContext(StrategyView view) { return view.mContext; }
		/**
		 * All six context accessors return the same mContext.
		 */
		public static Context getOwnerContext(StrategyView view) { return view.mContext; }
		public static Context getViewContext(StrategyView view) { return view.mContext; }
		public static Context getActivityContext(StrategyView view) { return view.mContext; }
		public static Context getWindowContext(StrategyView view) { return view.mContext; }
		public static Context getParentContext(StrategyView view) { return view.mContext; }
		public static Handler getMainHandler(StrategyView view) { return view.mHandler; }
		/**
		 * Forwards to the inherited startActivity with the given class.
		 */
		public static void startActivityOf(StrategyView view, Class<?> c) { view.startActivity(c); }
		public static SwitchTabBar getTabBar(StrategyView view) { return view.uvtabbar; }
		public static SwitchTabView getTabContainer(StrategyView view) { return view.uvtabcontainer; }
		public static ListView getFirstList(StrategyView view) { return view.firstList; }
		public static ListView getSecondList(StrategyView view) { return view.secondList; }
		public static ListView getThirdList(StrategyView view) { return view.thirdList; }
		public static TextView getFirstTitle(StrategyView view) { return view.firstTitle; }
		public static TextView getSecondTitle(StrategyView view) { return view.secondTitle; }
		public static TextView getThirdTitle(StrategyView view) { return view.thirdTitle; }
		public static void assignFirstList(StrategyView view, ListView list) { view.firstList = list; }
		public static void assignSecondList(StrategyView view, ListView list) { view.secondList = list; }
		public static void assignThirdList(StrategyView view, ListView list) { view.thirdList = list; }
		public static void assignFirstTitle(StrategyView view, TextView title) { view.firstTitle = title; }
		public static void assignSecondTitle(StrategyView view, TextView title) { view.secondTitle = title; }
		public static void assignThirdTitle(StrategyView view, TextView title) { view.thirdTitle = title; }
		/**
		 * Forwards to loadTab, so position must be a valid index into data.
		 */
		public static void invokeBindCategory(StrategyView view, ListView list, int position) { view.loadTab(list, position); }

		public StrategyView(Context context) {
			super(context);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.view_index_strategy;
		}
		
		@Override
		protected void initView(Context context) {
			super.initView(context);
			this.setOrientation(VERTICAL);
		}

		@Override
		protected void onApplyData() {
			// 绑定Tabbar
			if(data != null) {
				// Titles keep the order of the category list, so tab i matches data.get(i), which
				// loadTab relies on; with null data the tab bar is left unchanged.
				String[] tabs = new String[data.size()];
				for(int i = 0; i < data.size(); i++){
					RegionOption cate = this.data.get(i);
					tabs[i] = cate.name;
				}
				uvtabbar.setTabTitles(tabs);
			}
		}

		@Override
		public void notifyDataSetChanged() {
			// Only the unread dot is updated here; super is not called.
			refreshUnreadDot();
		}

		@Override
		protected void onBindListener() {
			super.onBindListener();
			
			// The menu, search and voice controls each get a listener built with this view.
			imguser.setOnClickListener(new IndexMenuClickListener(this));
			tvsearch.setOnClickListener(new IndexSearchClickListener(this));
			imgvoice.setOnClickListener(new IndexVoiceSearchClickListener(this));
			
			// The tab view provider and the pager adapter are both built with this view and reach
			// its fields through the static accessors.
			uvtabbar.setTabViewProvider(new IndexTabViewProvider(this));
			uvtabcontainer.setSwitchTabAction2(new IndexTabPagerAdapter(this));
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			// Registering on each attach pairs with unregistering on each detach, so the receiver
			// is active only while the view is in a window.
			this.registerLoginReceiver();
		}
		
		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			Application.getInstance().unregisterLocalReceiver(loginReceiver);
		}
		
		private void registerLoginReceiver() {
			IntentFilter intentFilter = new IntentFilter();
			// The filter matches only this login action.
			intentFilter.addAction("com.evnenor.travel.ACTION_LOGIN");
			Application.getInstance().registerLocalReceiver(loginReceiver,intentFilter);
		}
		
		/**
		 * 加载指定标签页的列表
		 */
		private void loadTab(ListView list, int index) {
			// Sets the category first and then refreshes, so the list reloads for that category;
			// data must be non-null and index within its size.
			list.setChannel(data.get(index));
			list.refresh();
		}
		
		/**
		 * 刷新红点消息
		 */
		private void refreshUnreadDot() {
			int count = UserSession.get().getUnreadCount();
			// 不等于零,显示
			imgdot.setVisibility(count > 0 ? VISIBLE : GONE);
		}

		public void reset() {
			// Selects the first tab, and does nothing if the container has not been injected yet.
			if(uvtabcontainer != null)
				uvtabcontainer.selectTab(0);
		}

	}

	
	/**
	 * Created in createContentView and null before that.
	 */
	private StrategyView strategyView;
	
	/**
	 * Created on the first call to applyCategoryState and reused afterwards.
	 */
	private AllCategoryApi indexPresenter;

	// 以下静态方法供外部监听器调用
	public static StrategyView getStrategyView(IndexView view) {
		return view.strategyView;
	}

	public IndexView(Context context) {
		super(context);
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 内容布局View
	 */
	@Override
	public View createContentView() {
		// Kept in a field so notifyDataSetChanged, reset and onApplyLoadingData can reach the
		// content view.
		strategyView = new StrategyView(mContext);
		return strategyView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// The base class is notified first, then the strategy view, which updates its unread dot.
		super.notifyDataSetChanged();
		if(strategyView != null)
			strategyView.notifyDataSetChanged();
	}
	
	@Override
	public void onApplyLoadingData() {
		// 获取所有分类
		ArrayList<RegionOption> category = UserSession.get().category;
		// A null list and an empty list both take the else branch, which loads non-silently;
		// strategyView must already exist from createContentView.
		if(category != null && category.size() > 0){
			// Cached categories fill the tabs at once, and the refresh that follows runs in silent
			// mode.
			strategyView.onResult(category);
			applyCategoryState(true);
		}
		else{
			applyCategoryState(false);		
		}
	}
	
	/**
	 * @param silent 是否使用静默模式
	 */
	protected void applyCategoryState(boolean silent) {
		// The registry is null when the context is not a TaskRegistry.
		if(indexPresenter == null) {
			TaskRegistry registry = mContext instanceof TaskRegistry ? (TaskRegistry)mContext : null;
			indexPresenter = new AllCategoryApi(registry);
		}
		// Non-silent mode shows the loading state, and silent mode switches to the successful
		// state, so cached tabs stay visible while the request runs.
		if(!silent)
			gotoLoading();
		else
			gotoSuccessful();
		
		
		// The same silent flag is passed to the callback that handles the result.
		indexPresenter.getAllCategories(new CategoryCallback(IndexView.this,silent));
	}
	
	public void reset() {
		if(strategyView != null)
			strategyView.reset();
	}
}
