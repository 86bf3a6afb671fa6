/*
 * Main screen, built on the sliding-menu activity. onCreate sets the layout and hands saved state
 * to the index view. onApplyData builds the menu, starts a version check, offers to resume an
 * unfinished navigation, opens push and the core service, refreshes both views and posts message 1
 * to MainHandler after one second. onActivityResult handles city picks (1002, 1003) and a menu
 * refresh (1005). Two back presses within two seconds end the process. The static accessors let
 * listener classes reach private fields.
 */
package com.evnenor.travel.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.activity.slidingmenu.SlidingActivity;
import com.evnenor.travel.app.activity.nearby.CityInfoActivity;
import com.evnenor.travel.app.view.IndexView;
import com.evnenor.travel.app.view.MenuView;
import com.evnenor.travel.external.amap.NavigateManager;
import com.evnenor.travel.utils.ViewInject;
import com.evnenor.travel.widget.slidingmenu.SlidingMenu;

import unnamed.AccountManager;
import unnamed.ActivityStack;
import unnamed.City;
import unnamed.DialogUtils;
import unnamed.FeedbackApi;
import unnamed.MainCancelNavigateListener;
import unnamed.MainHandler;
import unnamed.MainMenuChangedListener;
import unnamed.MainMenuOpenedListener;
import unnamed.MainNavigateClickListener;
import unnamed.MainNoticeCallback;
import unnamed.MainSlideInTransformer;
import unnamed.MainSlideOutTransformer;
import unnamed.UpgradeCheckCallback;
import unnamed.UserApi;

/**
 * 主入口界面
 */
public class MainActivity extends SlidingActivity {
	/**
	 * Null until initSlidingMenu runs, which is why the lifecycle methods check it.
	 */
	private MenuView slidingView;
	private SlidingMenu slidingMenu;
	
	/**
	 * onCreate calls this view right after setContentView without a null check, so it must be
	 * bound by then.
	 */
	@ViewInject(R.id.vwmain)
	private com.evnenor.travel.app.view.IndexView mIndexView;
	/**
	 * Created with the activity itself when the field is initialised, before onCreate.
	 */
	private Handler mHandler = new MainHandler(this);

	/**
	 * Starts at 0, so the first back press always shows the exit prompt.
	 */
	private long lastBackPressTime;
	private FeedbackApi versionRequest;
	private UserApi dataRequest;

	// 以下静态方法供外部监听器调用
	public static void loadDataOf(MainActivity activity) {
		activity.loadData();
	}

	public static SlidingMenu slidingMenuOf(MainActivity activity) {
		return activity.slidingMenu;
	}

	public static MenuView menuViewOf(MainActivity activity) {
		return activity.slidingView;
	}

	public static IndexView indexViewOf(MainActivity activity) {
		return activity.mIndexView;
	}

	/**
	 * 初始化侧拉菜单
	 */
	private void initSlidingMenu() {
		// The menu comes from the delegate, so this must run after the delegate exists.
		slidingMenu = getSlidingMenu();
		slidingMenu.setSlidingEnabled(true);
		slidingMenu.setBackgroundResource(R.color.slide_bg);
		slidingMenu.setFadeEnabled(false);
		slidingMenu.setMode(0);
		slidingMenu.setMenuWidthRes(R.dimen.leftmenu_width);
		slidingMenu.setTouchModeAbove(0);
		slidingMenu.setTouchMarginThreshold((int) this.getResources().getDimension(R.dimen.leftmenu_touchmargin));
		slidingMenu.setSlideInTransformer(new MainSlideInTransformer(this));
		slidingMenu.setSlideOutTransformer(new MainSlideOutTransformer(this));

		slidingView = new MenuView(this);
		// Goes through addView, which passes the view and MATCH_PARENT params to the delegate.
		this.addView(slidingView);

		slidingMenu.setOnOpenedListener(new MainMenuOpenedListener(this));
		slidingMenu.setOnMenuChangedListener(new MainMenuChangedListener(this));
	}

	/**
	 * 发起确认未完成的导航
	 */
	private void confirmUnfinishedNavigation() {
		// Nothing is shown unless a navigation is still in progress.
		if (NavigateManager.get().isNavigating()) {
			DialogUtils.showCustomDialog(this, 0, "", getString(R.string.navigate_unfinished_confirm), getString(R.string.navigate_unfinished_continue), getString(R.string.cancel), new MainNavigateClickListener(this),
					new MainCancelNavigateListener(this));
		}
	}

	/**
	 * 检查版本更新
	 */
	private void initVersionCheck() {
		if (versionRequest == null) {
			versionRequest = new FeedbackApi(this);
		}
		// The request object is created once and reused, and UpgradeCheckCallback handles the
		// reply.
		versionRequest.fetchFeedbacks(new UpgradeCheckCallback(this));
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (dataRequest == null) {
			dataRequest = new UserApi(this);
		}
		// Reached through loadDataOf, and the UserApi is created on the first call.
		dataRequest.sign(new MainNoticeCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1002 makes the chosen city current. 1003 opens CityInfoActivity for the city and also
		// makes it current, reading the extra a second time. 1005 refreshes the menu. Anything
		// that is not RESULT_OK or has no data changes nothing.
		switch (requestCode) {
		case 1002:
			if (resultCode == RESULT_OK && data != null) {
				City city = (City) data.getSerializableExtra("entity");
				if (city != null) {
					AccountManager.get().setCity(city);
					if(mIndexView!=null){
						// Guarded because the index view may not be bound.
						mIndexView.setCityCode(city.code);
					}
					
				}
			}
			break;

		case 1003:
			if (resultCode == RESULT_OK && data != null) {
				City city = (City) data.getSerializableExtra("entity");
				if (city != null) {
					Intent intent = new Intent(this, CityInfoActivity.class);
					intent.putExtra("entity", city);
					startActivity(intent);
				}
			}
			// 同时设为当前城市
			if (resultCode == RESULT_OK && data != null) {
				City city = (City) data.getSerializableExtra("entity");
				if (city != null) {
					AccountManager.get().setCity(city);
					if(mIndexView!=null){
						mIndexView.setCityCode(city.code);
					}
				}
			}
			break;
		case 1005:
			if (resultCode == RESULT_OK && slidingView != null)
				slidingView.refresh();
			break;
		}
	}

	@Override
	protected void onApplyData() {
		super.onApplyData();

		// Must run before slidingView.refresh below, because it creates slidingView.
		initSlidingMenu();
		initVersionCheck();
		// 提示确认加入未完成的路线引导
		confirmUnfinishedNavigation();
		// 开启推送服务
		AccountManager.get().openPush();
		AccountManager.get().refreshCoreService();
		slidingView.refresh();
		mIndexView.refreshData(null);
		// Delivers a message with what = 1 to MainHandler after 1000 ms.
		mHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		mIndexView.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mIndexView != null) {
			mIndexView.onDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true on the back path, so a back press is always reported as consumed, whether it
		// closed the menu, showed the prompt or exited.
		boolean b = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The delegate gets the press first, and the exit logic runs only when the delegate
			// does not consume it.
			if (!slidingDelegate.onKeyDown(keyCode, event)) {
				// Example: lastBackPressTime is 0. A press at 10000 shows the prompt and stores
				// 10000. A press at 11500 (1500 ms later) exits. A press at 12500 (2500 ms later)
				// would show the prompt again.
				if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
					showToastMessage(R.string.confirmexitapp);
					lastBackPressTime = System.currentTimeMillis();
				} else {
					this.finish();
					Application.getInstance().exit();
					
					// After finishing the activity and the application's exit step, the process
					// itself is ended.
					System.exit(0);
				}
			}

		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (mIndexView != null) {
			mIndexView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (slidingView != null) {
			// Both views are refreshed each time the screen returns to the foreground.
			slidingView.notifyDataSetChanged();
			slidingView.loadMessages();
		}
		
		if (mIndexView != null) {
			mIndexView.notifyDataSetChanged();
			mIndexView.onResume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if (mIndexView != null) {
			mIndexView.onSaveInstanceState(outState);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, closing every other activity in the stack.
		ActivityStack.getInstance().finishActivitiesExcept(this);
	}

}
