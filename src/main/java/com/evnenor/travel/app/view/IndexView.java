package com.evnenor.travel.app.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.index.NearByView;
import com.evnenor.travel.widget.clickedtab.ClickedTabView;

import unnamed.IndexAddMenu;
import unnamed.IndexLoginClick;

/**
 * 主界面：底部标签栏切换“攻略”(index.IndexView) 与“附近”(NearByView)，中间的“+”按钮打开快捷菜单。
 * Each tab's view is created the first time it is selected. The host forwards the activity's
 * lifecycle to the nearby tab (it holds the map), and keeps the state bundle until that tab exists.
 */
public class IndexView extends ClickedTabView {

	private static final int TAB_STRATEGY = 0;
	private static final int TAB_NEARBY = 1;

	// No field initializers: initView runs from the super constructor, before they would.
	private View addButton;
	private IndexAddMenu addMenu;
	private com.evnenor.travel.app.view.index.IndexView strategyView;
	private NearByView nearByView;
	private Bundle savedState;
	private boolean created;
	private boolean resumed;
	private String cityCode;

	public IndexView(Context context) {
		super(context);
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 以下静态方法供外部监听器调用
	public static Context getContext(IndexView view) {
		return view.mContext;
	}

	public static Context getContextForAdd(IndexView view) {
		return view.mContext;
	}

	public static IndexAddMenu getIndexData(IndexView view) {
		return view.addMenu;
	}

	public static void setIndexData(IndexView view, IndexAddMenu menu) {
		view.addMenu = menu;
	}

	public static View getAddButton(IndexView view) {
		return view.addButton;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_index;
	}

	@Override
	public int getTabBarId() {
		return R.id.llbottombar;
	}

	@Override
	public int getTabContainerId() {
		return R.id.llcontainer;
	}

	@Override
	public int getTabCount() {
		return 2;
	}

	@Override
	public View createTabView(int tabIndex) {
		if (tabIndex == TAB_NEARBY) {
			nearByView = new NearByView(mContext);
			if (created)
				nearByView.onCreate(savedState);
			if (cityCode != null)
				nearByView.setCityCode(cityCode);
			if (resumed)
				nearByView.onResume();
			return nearByView;
		}
		strategyView = new com.evnenor.travel.app.view.index.IndexView(mContext);
		return strategyView;
	}

	@Override
	protected void onFindView() {
		super.onFindView();
		addButton = findViewById(R.id.imgadd);
	}

	@Override
	public void onBindListener() {
		super.onBindListener();
		if (addButton != null)
			addButton.setOnClickListener(new IndexLoginClick(this));
	}

	/**
	 * Shows the first tab on the first call; later calls reload the strategy tab where it is
	 * waiting for (or failed to get) its data.
	 */
	public void refreshData(Object data) {
		boolean first = tabViews == null;
		onApplyData();
		if (!first && strategyView != null)
			strategyView.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (strategyView != null)
			strategyView.notifyDataSetChanged();
		if (nearByView != null)
			nearByView.notifyDataSetChanged();
	}

	/**
	 * The city picked on the home screen: the nearby tab shows it (now or when it is created).
	 */
	public void setCityCode(String code) {
		cityCode = code;
		if (nearByView != null)
			nearByView.setCityCode(code);
	}

	public void reset() {
		if (strategyView != null)
			strategyView.reset();
	}

	// 以下转发activity的生命周期给附近标签

	public void onCreate(Bundle savedInstanceState) {
		created = true;
		savedState = savedInstanceState;
		if (nearByView != null)
			nearByView.onCreate(savedInstanceState);
	}

	public void onResume() {
		resumed = true;
		if (nearByView != null)
			nearByView.onResume();
	}

	public void onPause() {
		resumed = false;
		if (nearByView != null)
			nearByView.onPause();
	}

	public void onDestroy() {
		if (addMenu != null && addMenu.isShowing())
			addMenu.dismiss();
		if (nearByView != null)
			nearByView.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		if (nearByView != null)
			nearByView.onSaveInstanceState(outState);
	}
}
